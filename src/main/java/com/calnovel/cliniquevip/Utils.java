/*
 * Builds the language query fragment for URLs from the system locale: &language=es for Spanish,
 * &language=en for every other language.
 */
package com.calnovel.cliniquevip;

import android.content.res.Resources;

public class Utils {

    public static String getLanguageString() {
        Resources resources = Resources.getSystem();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("&language=");
        if(resources.getConfiguration().locale.getLanguage().equals("es")){
            stringbuilder.append("es");
        }else{
            stringbuilder.append("en");
        }
        return  stringbuilder.toString();
    }
}
