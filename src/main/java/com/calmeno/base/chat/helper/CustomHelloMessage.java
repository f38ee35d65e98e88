package com.calmeno.base.chat.helper;

import lombok.Getter;
import lombok.Setter;

/**
 * JSON body of the chat's custom messages: type 1 asks for the phone number, 3 answers it, 4
 * refuses, 21 is a location (title, text = address, coordinates and the map image).
 */
@Getter
@Setter
public class CustomHelloMessage {
    public int version;
    public String text;
    public String title;
    public String latitude;
    public String longitude;
    public String image;
    public String fromid;
    public String toid;
    public int type;
}
