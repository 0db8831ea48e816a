/*
 * Status fields shared by responses: a state, a code and a message.
 */
package eu.briretro.azautilsandroid.ads.model;

public class BaseModel {
    public String state;
    public String code;
    public String msg;
}
