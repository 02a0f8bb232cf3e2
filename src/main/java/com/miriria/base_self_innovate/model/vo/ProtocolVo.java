/*
 * Holds ten text fields for agreement, authorization and logout prompts: tip titles and text, the
 * secrecy and user protocol texts, and the agree and refuse button labels. Each field has a plain
 * getter and setter with no checks, so a field never set stays null.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java serialization, which needs every
 * field to be serializable; all ten are Strings.
 */
public class ProtocolVo implements Serializable {

    /**
     * The fields form groups: pact tip title and friend tip, two protocol texts, authorization
     * title and tip, two button titles, and logout title and description.
     */
    private String pactTipTitle;
    private String friendTip;
    private String secrecyProtocol;
    private String userProtocol;
    private String userAuthTipTitle;
    private String userAuthTip;
    private String agreeButtonTitle;
    private String refuseButtonTitle;
    private String logoutTitle;
    private String logoutDesc;

    public String getLogoutTitle() {
        return logoutTitle;
    }

    public void setLogoutTitle(String logoutTitle) {
        this.logoutTitle = logoutTitle;
    }

    public String getLogoutDesc() {
        return logoutDesc;
    }

    public void setLogoutDesc(String logoutDesc) {
        this.logoutDesc = logoutDesc;
    }

    public String getAgreeButtonTitle() {
        return agreeButtonTitle;
    }

    public void setAgreeButtonTitle(String agreeButtonTitle) {
        this.agreeButtonTitle = agreeButtonTitle;
    }

    public String getRefuseButtonTitle() {
        return refuseButtonTitle;
    }

    public void setRefuseButtonTitle(String refuseButtonTitle) {
        this.refuseButtonTitle = refuseButtonTitle;
    }

    public String getUserAuthTip() {
        return userAuthTip;
    }

    public void setUserAuthTip(String userAuthTip) {
        this.userAuthTip = userAuthTip;
    }

    public String getUserAuthTipTitle() {
        return userAuthTipTitle;
    }

    public void setUserAuthTipTitle(String userAuthTipTitle) {
        this.userAuthTipTitle = userAuthTipTitle;
    }

    public String getPactTipTitle() {
        return pactTipTitle;
    }

    public void setPactTipTitle(String pactTipTitle) {
        this.pactTipTitle = pactTipTitle;
    }

    public String getFriendTip() {
        return friendTip;
    }

    public void setFriendTip(String friendTip) {
        this.friendTip = friendTip;
    }

    public String getSecrecyProtocol() {
        return secrecyProtocol;
    }

    public void setSecrecyProtocol(String secrecyProtocol) {
        this.secrecyProtocol = secrecyProtocol;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }
}
