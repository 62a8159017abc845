/*
 * Builder collects the URL, the method flag, the parameters and the files, and build() wraps that
 * builder. enqueue or enqueueNoDialog hands the client to the OkHttpManager singleton, which calls
 * buildRequest and later reports to a BaseCallBack. Parameters keep the order they were added in,
 * whether they go into the query string, a urlencoded form or the text parts of a multipart body.
 * Without get() or post() the request is a POST, since the flag starts false.
 */
package com.ixvera.partypark.http;

import android.app.Activity;

import com.ixvera.partypark.MyApplication;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One API request. The builder's calls may come in any order; the request is made in
 * buildRequest: GET with the parameters as a query, POST as a form, or as multipart when files
 * were added. The stored user token goes with every request as the "token" header.
 */
public class BaseOkHttpClient {
    /**
     * Held by reference, not copied, so builder calls made after build() still change what
     * buildRequest produces.
     */
    private final Builder builder;

    private BaseOkHttpClient(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(Activity activity, BaseCallBack callback) {
        OkHttpManager.getInstance().request(activity, this, callback);
    }

    public void enqueueNoDialog(Activity activity, BaseCallBack callback) {
        OkHttpManager.getInstance().requestNoDialog(activity, this, callback);
    }

    Request buildRequest() {
        Request.Builder request = new Request.Builder()
                .header("token", MyApplication.mPreferenceProvider.getToken());
        if (builder.get) {
            // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse; a query
            // already in the URL is kept and the parameters are appended after it.
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            return request.url(url.build()).get().build();
        }
        RequestBody body;
        // With no files the body is a urlencoded form; one or more files switch the whole body,
        // text parameters included, to multipart/form-data.
        if (builder.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : builder.files) {
                // The type is guessed from the extension of the sent name, not from the file's
                // contents; a name with an unrecognised extension or none yields null and falls
                // back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(part.name);
                multipart.addFormDataPart(part.key, part.name, RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), part.file));
            }
            body = multipart.build();
        }
        return request.url(builder.url).post(body).build();
    }

    @Override
    public String toString() {
        // Shows the method, URL and parameters; files are not included.
        return (builder.get ? " GET " : " POST ") + builder.url + " " + builder.params;
    }

    /**
     * key is the form field name, name is the file name sent in the part, and file is the data
     * read as the part's body.
     */
    private static class FilePart {
        final String key;
        final String name;
        final File file;

        FilePart(String key, String name, File file) {
            this.key = key;
            this.name = name;
            this.file = file;
        }
    }

    public static class Builder {
        private String url;
        private boolean get;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<FilePart> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * A null value is sent as "".
         */
        public Builder addParam(String key, Object value) {
            // Values become text through String.valueOf, so 10 is sent as "10"; reusing a key
            // replaces its value but keeps its first position in the order.
            params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder addFile(String key, String fileName, File file) {
            files.add(new FilePart(key, fileName, file));
            return this;
        }

        /**
         * Names and files are paired by index.
         */
        public Builder addFiles(String key, List<String> fileNames, List<File> files) {
            // The loop follows files.size(): a shorter fileNames list throws
            // IndexOutOfBoundsException, and extra names are ignored.
            for (int i = 0; i < files.size(); i++) {
                addFile(key, fileNames.get(i), files.get(i));
            }
            return this;
        }

        public Builder get() {
            // get and post only set a flag, so whichever of them is called last decides the
            // method.
            get = true;
            return this;
        }

        public Builder post() {
            get = false;
            return this;
        }

        /**
         * Sends the parameters as a POST form; a later get() still makes it a GET.
         */
        public Builder form() {
            return post();
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}
