package com.valmeren.services.licensing;

/**
 * This event is broadcasted by a license to all its registered
 * listeners whenever the license state changes.
 *
 * @see LicenseListener
 */
public class LicenseEvent {

    /**
     * The source object associated with the event.
     */
    private ILicense m_license;

    /**
     * Contains the notification reason.
     *
     */
    private int m_reason;

    /**
     * Contains the notification message.
     *
     */
    private String m_message;

    /**
     * Reason constants for notification regarding a expired license
     */
    public static final int REASON_EXPIRED       = 1;

    /**
     * Reason constants for notification regarding an extended license.
     */
    public static final int REASON_EXTENDED      = 2;

    /**
     * Reason constants for notification in days left to expire
     */
    public static final int REASON_WARNING     = 3;

    /**
     * Reason constants for notification in case of a confirm error.
     */
    public static final int REASON_CONFIRMERROR = 4;

    /**
     * @return the license that sent the event
     */
    public ILicense getLicense() {
        return m_license;
    }

    /**
     *
     * @param l - the license that sends the event
     * @param reason - notification reason number
     * @param message - notification message
     */
    public LicenseEvent(ILicense l, int reason, String message) {

        // The message is captured when the event is created, so it describes the state at the time
        // of the change.
        m_license = l;
        m_reason = reason;
        m_message = message;
    }

    /**
     * Returns the reason specified.
     * @return The reason specified
     */
    public int getReason ()
    {
        // One of the REASON_ constants. EXPIRED and CONFIRMERROR are sent only when the state
        // changes. WARNING is sent when the days left change and are at most 30. EXTENDED is sent
        // after a successful new request.
        return m_reason;
    }

    /**
     * Returns the message for specified.
     * @return The message specified
     */
    public String getMessage ()
    {
        return m_message;
    }
}
