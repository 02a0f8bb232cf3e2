/*
 * Gives ARouter its SerializationService by passing each conversion straight to fastjson's static
 * JSON methods, with no state of its own.
 */
package com.wl.video_stitching.arouterService;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {

    /**
     * No setup is needed, since fastjson is used only through static calls.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflective Type rather than a Class, so generic targets such as lists can be
        // parsed.
        return JSON.parseObject(input, clazz);
    }
}
