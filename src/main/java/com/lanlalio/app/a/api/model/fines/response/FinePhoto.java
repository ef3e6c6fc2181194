/*
 * Serializable pair of image URL strings for one fine photo, held in MVDResponse's photo list.
 */
package com.lanlalio.app.a.api.model.fines.response;

import java.io.Serializable;

public class FinePhoto implements Serializable{

    public String orig;
    public String thumb;

}
