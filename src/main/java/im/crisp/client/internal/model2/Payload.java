/*
 * Empty abstract JsonModel subtype that gives payload classes a common type.
 */
package im.crisp.client.internal.model2;

public abstract class Payload extends JsonModel {}
