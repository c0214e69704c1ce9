// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * A message between client and gateway; it prints its public fields.
 */
public class Message implements Serializable {

    @Override
    public String toString() {
        String text = getClass().getSimpleName();
        try {
            for ( Field field : getClass().getFields() ) {
                Object value = field.get( this );
                text += " " + field.getName() + "=" + ( value instanceof int[] ? Arrays.toString( (int[]) value ) : value );
            }
        } catch ( IllegalAccessException e ) {
            throw new IllegalStateException( e );
        }
        return text;
    }
}
