package com.garrarix.b3.boi1;

/**
 * The user on whose behalf a manager or backend talks to the bus. Instances come from
 * BoiToolkit.createUserInfo.
 */
public interface IUserInfo {

    public void setUsername(String username);
    public void setPassword(String password);
}
