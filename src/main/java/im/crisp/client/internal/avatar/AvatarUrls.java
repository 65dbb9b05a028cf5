/*
 * Builds avatar URLs by appending "default", or "user/" plus the given id as is, to one fixed
 * base, and converts the result with StringUtils.toUrl.
 */
package im.crisp.client.internal.avatar;

import im.crisp.client.internal.ui.StringUtils;

import java.net.URL;

/**
 * Avatar addresses, all under one base.
 */
public final class AvatarUrls {

    private static final String BASE = "https://avatar.invalid/";

    public static URL getDefault() {
        return StringUtils.toUrl(BASE + "default");
    }

    public static URL forUser(String userId) {
        return StringUtils.toUrl(BASE + "user/" + userId);
    }
}
