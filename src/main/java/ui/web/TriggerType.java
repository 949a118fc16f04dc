package ui.web;

/** What a trigger in the composer text asks for: '@' a user to mention, '#' a session to link. */
public enum TriggerType {
    MENTION,
    /**
     * findTrigger maps '#' to this and '@' to MENTION. No other character starts a trigger.
     */
    SESSION_LINK
}
