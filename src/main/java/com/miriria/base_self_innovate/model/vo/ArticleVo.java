package com.miriria.base_self_innovate.model.vo;

/**
 * The agreement document as the start screen reads it: the texts of ProtocolVo under the name the
 * network layer hands them over with.
 */
public class ArticleVo extends ProtocolVo {
}
