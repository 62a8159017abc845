package com.ixvera.partypark.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.partypark.api.NetUrlUtils;

import java.net.URLConnection;

/**
 * Uploads files to Aliyun OSS with the temporary credentials the server hands out. The endpoint
 * is the system property "partypark.oss.endpoint", by default NetUrlUtils.DOMAIN. Results arrive
 * on an OSS worker thread.
 */
public class AliYunOssUploadOrDownFileConfig {
    private static AliYunOssUploadOrDownFileConfig instance;
    private final Context context;
    private OSSClient oss;
    private OnUploadFile onUploadFile;
    private String endpoint;

    public interface OnUploadFile {
        /**
         * info is the uploaded object's public URL.
         */
        void onUploadFileSuccess(String info);

        void onUploadFileFailed(String info);
    }

    private AliYunOssUploadOrDownFileConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig(context);
        }
        return instance;
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.onUploadFile = onUploadFile;
    }

    public void initOss(String accessKeyId, String accessKeySecret, String securityToken) {
        endpoint = System.getProperty("partypark.oss.endpoint", NetUrlUtils.DOMAIN).replaceAll("/+$", "");
        ClientConfiguration conf = new ClientConfiguration();
        // requests to an IP endpoint need the Host header named
        conf.setIpWithHeader(Uri.parse(endpoint).getEncodedAuthority());
        oss = new OSSClient(context, endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    /**
     * Puts the file at localPath into bucket as objectKey; fileName gives its content type.
     * type (1 for the videos uploaded here) does not change the upload.
     */
    public void uploadFile(String bucket, String objectKey, String localPath, String fileName, int type) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType != null) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(contentType);
            request.setMetadata(metadata);
        }
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadFile.onUploadFileSuccess(publicUrl(bucket, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFile.onUploadFileFailed(String.valueOf(clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : null));
            }
        });
    }

    /** An IP endpoint serves the bucket's objects at its root; presignPublicObjectURL would drop its port. */
    private String publicUrl(String bucket, String objectKey) {
        if (Patterns.IP_ADDRESS.matcher(Uri.parse(endpoint).getHost()).matches()) {
            return endpoint + "/" + objectKey;
        }
        return oss.presignPublicObjectURL(bucket, objectKey);
    }
}
