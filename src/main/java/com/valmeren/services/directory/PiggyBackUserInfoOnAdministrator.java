package com.valmeren.services.directory;

/**
 * The administrator attribute of a bus component may carry a default user and password, used
 * for sessions that bring none of their own. They are kept behind the administrator itself:
 * <code>administrator;un=user;pw=password</code>. This class packs and unpacks that form.
 */
public class PiggyBackUserInfoOnAdministrator {

    private static final String USER_MARK = ";un=";
    private static final String PASSWORD_MARK = ";pw=";

    /**
     * True when the administrator value carries a user and password.
     */
    public boolean isPiggyBagged = false;

    private String m_administrator;
    private String m_un = "";
    private String m_pw = "";

    /**
     * Unpacks an administrator value as stored in the directory.
     */
    public PiggyBackUserInfoOnAdministrator(String administratorID) {
        m_administrator = administratorID == null ? "" : administratorID;
        int user = m_administrator.indexOf(USER_MARK);
        int password = user < 0 ? -1 : m_administrator.indexOf(PASSWORD_MARK, user + USER_MARK.length());
        if (password >= 0) {
            m_un = m_administrator.substring(user + USER_MARK.length(), password);
            m_pw = m_administrator.substring(password + PASSWORD_MARK.length());
            m_administrator = m_administrator.substring(0, user);
            isPiggyBagged = true;
        }
    }

    /**
     * Packs a user and password onto an administrator; getLDAPAdministrator gives the value to
     * store.
     */
    public PiggyBackUserInfoOnAdministrator(String administrator, String un, String pw) {
        m_administrator = administrator == null ? "" : administrator;
        m_un = un == null ? "" : un;
        m_pw = pw == null ? "" : pw;
        isPiggyBagged = true;
    }

    /**
     * @return the administrator without the user and password
     */
    public String getAdministrator() {
        return m_administrator;
    }

    public String getUn() {
        return m_un;
    }

    public String getPw() {
        return m_pw;
    }

    /**
     * @return the value to store as administratorID of the bus component
     */
    public String getLDAPAdministrator() {
        if (!isPiggyBagged)
            return m_administrator;
        return m_administrator + USER_MARK + m_un + PASSWORD_MARK + m_pw;
    }
}
