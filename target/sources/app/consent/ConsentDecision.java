package app.consent;

/**
 * The user's answer to a consent request has exactly two outcomes.
 */
public enum ConsentDecision {
    ACCEPT,
    DENY
}
