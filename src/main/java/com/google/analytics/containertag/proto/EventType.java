/*
 * Maps the two event kinds to the numbers 1 and 2, which EventInfo writes for field 1 and reads
 * back through forNumber. a() gives that number, not the ordinal, and internalValueMap wraps
 * forNumber in an ak object.
 */
package com.google.analytics.containertag.proto;

import com.google.b.b.aj;
import com.google.b.b.ak;

public enum EventType
    implements aj
{
    DATA_LAYER_EVENT( 0, 1 ), 
    MACRO_REFERENCE( 1, 2 );
    
    private final int value;
    public static final int DATA_LAYER_EVENT_NUMBER = 1;
    public static final int MACRO_REFERENCE_NUMBER = 2;
    private static ak<EventType> internalValueMap;
    
    @Override
    public final int a()
    {
        return this.value;
    }
    
    /**
     * Returns null for any other number, such as 0 or 3, and EventInfo's parser then keeps the
     * number in output instead of setting type.
     */
    public static EventType forNumber( final int value )
    {
        switch ( value )
        {
            case 1:
            {
                return EventType.DATA_LAYER_EVENT;
            }
            case 2:
            {
                return EventType.MACRO_REFERENCE;
            }
            default:
            {
                return null;
            }
        }
    }
    
    public static ak<EventType> internalGetValueMap()
    {
        return EventType.internalValueMap;
    }
    
    private EventType( final int index, final int value )
    {
        this.value = value;
    }
    
    static
    {
        EventType.internalValueMap = new ak<EventType>()
        {
            @Override
            public EventType b( final int value )
            {
                return EventType.forNumber( value );
            }
        };
    }
}
