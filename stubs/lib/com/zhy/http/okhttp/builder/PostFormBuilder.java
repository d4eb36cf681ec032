/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): a form POST, multipart once it has
 * files.
 */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
    private boolean hasFiles;

    public PostFormBuilder addFile(String name, String filename, File file) {
        // This stub sends every file as application/octet-stream, whereas okhttputils guesses the
        // type from the file name.
        multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        hasFiles = true;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        Map<String, String> fields = params == null ? Collections.<String, String>emptyMap() : params;
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (hasFiles) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            } else {
                form.add(field.getKey(), field.getValue());
            }
        }
        return builder.post(hasFiles ? multipart.build() : form.build()).build();
    }
}
