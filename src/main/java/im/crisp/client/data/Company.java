package im.crisp.client.data;

/**
 * The visitor's company, kept on the session. Nothing reads its members yet.
 */
public final class Company {
}
