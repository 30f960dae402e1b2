// Stand-in for xUtils 2's RequestParams (com.lidroid.xutils.http): the parts of a multipart form.
package com.lidroid.xutils.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    /**
     * This stub always sends a multipart form, while xUtils sends text-only parameters
     * URL-encoded.
     */
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addBodyParameter(String name, String value) {
        body.addFormDataPart(name, value);
    }

    public void addBodyParameter(String name, File file) {
        body.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
    }

    public RequestBody toBody() {
        return body.build();
    }
}
