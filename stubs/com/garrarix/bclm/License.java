// Stand-in for the licence data of the Software License Manager (SLM) client, com.garrarix.bclm.License.
// Part of the refusing SLM stand-in (see LicenseManager): a licence of this stand-in is never valid.
// Whatever state it is built with, its state is non-zero and it has -1 days left.
package com.garrarix.bclm;

/**
 * The answer of the SLM on a licence request. State 0 would mean valid; this stand-in never has it.
 */
public class License {

    /** "Out of licenses for product" */
    static final int STATE_REFUSED = 8;

    /** Seconds between confirms of a licence that is not valid. */
    static final int DEFAULT_CONFIRM_TIME = 60;

    private String m_licenseId;
    private int m_confirmTime;
    private int m_userType;
    private int m_state;

    /**
     * @param licenseId  the licence id
     * @param confirmTime seconds between confirms
     * @param daysLeft   ignored: a licence of this stand-in has -1 days left
     * @param userType   the user type
     * @param state      the state; 0 (valid) is turned into a refusal
     */
    public License(String licenseId, int confirmTime, int daysLeft, int userType, int state) {
        m_licenseId = licenseId;
        m_confirmTime = confirmTime;
        m_userType = userType;
        m_state = (state == 0) ? STATE_REFUSED : state;
    }

    public int getState() {
        return m_state;
    }

    public int getDaysLeft() {
        return -1;
    }

    public int getConfirmTime() {
        return m_confirmTime;
    }

    public String getLicenseId() {
        return m_licenseId;
    }

    public int getUserType() {
        return m_userType;
    }

    void refuse() {
        m_state = STATE_REFUSED;
    }
}
