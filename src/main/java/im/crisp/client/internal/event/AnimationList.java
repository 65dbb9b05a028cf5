/*
 * Gson model of the "media:animation:listed" event, holding an "id" date and a "results"
 * attachment list; only the list is readable.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class AnimationList extends ErrorModel {

    public static final String EVENT_NAME = "media:animation:listed";

    @SerializedName("id")
    private Date listId;

    @SerializedName("results")
    private List<Attachment> animations;

    /**
     * Private, so only Gson creates instances; Gson calls this constructor reflectively, which
     * still sets the event name.
     */
    private AnimationList() {
        super();
        eventName = EVENT_NAME;
    }

    public List<Attachment> getAnimations() {
        return animations;
    }
}
