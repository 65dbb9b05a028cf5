/*
 * Gson model of the upload URL reply: type, source, bucket id and identifier, plus nested policy
 * and URL objects. The getters reach into the nested objects and fall back to null, or to 0 for
 * the size limit, when an object is missing from the JSON.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

import java.net.URL;

public class UploadBucket extends ErrorModel {

    public static final String EVENT_NAME = "bucket:url:upload:generated";

    @SerializedName("type")
    private String type;

    @SerializedName("from")
    private String from;

    @SerializedName("id")
    private String bucketId;

    @SerializedName("identifier")
    private String bucketIdentifier;

    @SerializedName("policy")
    private UploadPolicy policy;

    @SerializedName("url")
    private UploadUrls urls;

    private UploadBucket() {
        super();
        this.eventName = EVENT_NAME;
    }

    final public String getBucketId() {
        return bucketId;
    }

    final public URL getResourceUrl() {
        return urls != null ? urls.resourceUrl : null;
    }

    final public URL getSignedUrl() {
        return urls != null ? urls.signedUrl : null;
    }

    /**
     * Returns 0 when no policy object arrived; a policy without "size_limit" also gives 0.
     */
    final public int getSizeLimit() {
        return policy != null ? policy.sizeLimit : 0;
    }

    /**
     * False when the urls object or its signed URL is absent.
     */
    final public boolean hasSignedUrl() {
        return getSignedUrl() != null;
    }


    private static final class UploadPolicy {
        @SerializedName("size_limit")
        private int sizeLimit;
    }

    private static final class UploadUrls {
        @SerializedName("resource")
        private URL resourceUrl;

        @SerializedName("signed")
        private URL signedUrl;
    }
}
