package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model2.ErrorModel;

import java.net.URL;

/**
 * Server reply with a bucket upload target; all accessors tolerate a missing "policy" or "url"
 * object.
 */
public class UploadBucket extends ErrorModel {

    public static final String EVENT_NAME = "bucket:url:upload:generated";

    @c_2("type")
    private String type;

    @c_2("from")
    private String from;

    @c_2("id")
    private String bucketId;

    @c_2("identifier")
    private String bucketIdentifier;

    @c_2("policy")
    private UploadPolicy policy;

    @c_2("url")
    private UploadUrls urls;

    /**
     * Private: instances only come from deserialization, and eventName is transient so it must be
     * set here.
     */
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
     * 0 when no policy was sent, which callers cannot tell apart from a real limit of 0.
     */
    final public int getSizeLimit() {
        return policy != null ? policy.sizeLimit : 0;
    }

    /**
     * False both when "url" is absent and when it lacks "signed".
     */
    final public boolean hasSignedUrl() {
        return getSignedUrl() != null;
    }


    private static final class UploadPolicy {
        @c_2("size_limit")
        private int sizeLimit;
    }

    private static final class UploadUrls {
        @c_2("resource")
        private URL resourceUrl;

        @c_2("signed")
        private URL signedUrl;
    }
}
