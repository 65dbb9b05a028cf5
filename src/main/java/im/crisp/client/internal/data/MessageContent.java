package im.crisp.client.internal.data;

import java.io.Serializable;

/**
 * Content of a {@link im.crisp.client.internal.model.Message}; each kind writes itself with Java serialization.
 */
public interface MessageContent extends Serializable {
}
