package im.crisp.client.internal.model;

import d.h.f.y.c_2;

/**
 * Holds a single country value under the "country" key.
 */
public final class Country {

    @c_2("country")
    private String country;

}
