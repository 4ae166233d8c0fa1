package it.zalrotia.apiClient.RequestBodies;

import it.zalrotia.mylib.control.Profile;

import java.util.Locale;

/**
 * Parameters of a call to the authenticated endpoint (server.SSL): the action, the credentials
 * that Credentials.get fills in for the profile's login type, the language and the section.
 */
public class SSLRequest {

    private String ac;
    private String user;
    private String pw;
    private String s;
    private String ticket;
    private String appName;
    private String userOAuth;
    private String oauthToken;
    private String oauth2Token;

    public String getAc() {
        return ac;
    }

    public String getUser() {
        return user;
    }

    public String getPw() {
        return pw;
    }

    public String getS() {
        return s;
    }

    /**
     * The device language, as the "lc" parameter of the other authenticated calls.
     */
    public String getLc() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The user's system when the session has one, else the profile's.
     */
    public String getSysb() {
        return Profile.dsSysb();
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUserOAuth(String userOAuth) {
        this.userOAuth = userOAuth;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setOauth2Token(String oauth2Token) {
        this.oauth2Token = oauth2Token;
    }
}
