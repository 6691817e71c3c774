/*
 * Holds one event record with up to six optional fields: an EventType, three text fields each
 * stored as either String or byte[], and two nested messages. A mutable EventInfo doubles as its
 * own builder, since newBuilder, toBuilder and clone all return EventInfo. Each setter and the
 * parser set one bit in bitField0, and the has methods, merge, j, b, equals and hashCode read
 * those bits rather than the field values. j sums the encoded size of the present fields, and b
 * writes the same fields in field-number order, then checks the written length against aP().
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.containertag.proto.ab;
import com.google.b.b.ae;
import com.google.b.b.ai;
import com.google.b.b.au;
import com.google.b.b.ax;
import com.google.b.b.ay;
import com.google.b.b.d;
import com.google.b.b.h;
import com.google.b.b.k;
import com.google.b.b.l;
import com.google.b.b.o;
import com.google.b.b.r;
import java.io.IOException;
import java.util.Arrays;

public final class EventInfo
    extends ae
    implements ax
{
    /**
     * Builds the shared default with the constructor that skips initFields, assigns it to
     * DEFAULT_INSTANCE, fills its nested defaults, calls aM(), and builds PARSER from it last.
     * getDefaultInstance, defaultInstance and the identity check in mergeEventInfo all return or
     * compare against this one object.
     */
    static
    {
        final EventInfo defInst = new EventInfo( true );
        DEFAULT_INSTANCE = defInst;
        defInst.initFields();
        defInst.aM();
        PARSER = d.a( defInst );
    }
    
    /**
     * Presence bits, one per field in declaration order: 0x1 type, 0x2 name, 0x4 value, 0x8
     * description, 0x10 macroEvaluationInfo, 0x20 extraInfo. Bit positions do not follow field
     * numbers, so field 6 uses 0x10.
     */
    private int bitField0;
    public static final int TYPE_FIELD_NUMBER = 1;
    private EventType type = EventType.DATA_LAYER_EVENT;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a byte[]. The getters convert between the two and store the
     * converted form back; value and description use the same scheme.
     */
    private Object name = ai.a;
    public static final int VALUE_FIELD_NUMBER = 3;
    private Object value = ai.a;
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private Object description = ai.a;
    public static final int MACRO_EVALUATION_INFO_FIELD_NUMBER = 6;
    /**
     * Null until initFields runs. After that it starts as the shared MacroEvaluationInfo default,
     * which ensureMacroEvaluationInfo swaps for a fresh object before any write.
     */
    private MacroEvaluationInfo macroEvaluationInfo;
    public static final int EXTRA_INFO_FIELD_NUMBER = 7;
    private ab extraInfo;
    
    @Override
    public ax A()
    {
        return this.clearFields();
    }
    
    @Override
    public ax B()
    {
        return this.newBuilder();
    }
    
    /**
     * The cast throws ClassCastException for any other ae type before anything is merged.
     */
    @Override
    public ae a( final ae other )
    {
        return this.mergeEventInfo( (EventInfo)other );
    }
    
    /**
     * Returns a new instance filled by toBuilder, so the clone shares no name, value or
     * description byte array and no MacroEvaluationInfo object with this one.
     */
    @Override
    public Object clone()
    {
        return this.toBuilder();
    }
    
    @Override
    public au r()
    {
        return this.defaultInstance();
    }
    
    @Override
    public ae x()
    {
        return this.clearFields();
    }
    
    @Override
    public ae y()
    {
        return this.defaultInstance();
    }
    
    @Override
    public ax z()
    {
        return this.toBuilder();
    }
    
    private EventInfo()
    {
        this.initFields();
    }
    
    /**
     * Field initializers still run, so type and the three text fields get their defaults, but
     * macroEvaluationInfo and extraInfo stay null until initFields is called, as the static block
     * does.
     */
    private EventInfo( final boolean noInit )
    {}
    
    /**
     * Ignores this and returns a fresh initialized instance, the same as the static newBuilder2.
     */
    public EventInfo newBuilder()
    {
        return new EventInfo();
    }
    
    public static EventInfo newBuilder2()
    {
        return new EventInfo();
    }
    
    /**
     * Points both nested fields at shared defaults rather than new objects; the ensure methods
     * replace a shared default before any write, so the default itself is never changed.
     */
    private void initFields()
    {
        this.type = EventType.DATA_LAYER_EVENT;
        this.macroEvaluationInfo = MacroEvaluationInfo.getDefaultInstance();
        this.extraInfo = ab.d();
    }
    
    public static EventInfo getDefaultInstance()
    {
        return EventInfo.DEFAULT_INSTANCE;
    }
    
    public final EventInfo defaultInstance()
    {
        return EventInfo.DEFAULT_INSTANCE;
    }
    
    @Override
    public ay<EventInfo> c()
    {
        return EventInfo.PARSER;
    }
    
    /**
     * A type set to DATA_LAYER_EVENT still counts as present; presence comes only from the bit,
     * never from comparing with the default value.
     */
    public boolean hasType()
    {
        return ( this.bitField0 & 0x1 ) == 0x1;
    }
    
    public EventType getType()
    {
        return this.type;
    }
    
    /**
     * aN() runs before the null check, and a null argument throws without touching the bit or the
     * field.
     */
    public EventInfo setType( final EventType value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x1;
        this.type = value;
        return this;
    }
    
    public EventInfo clearType()
    {
        this.aN();
        // 0xFFFFFFFE clears only bit 0x1. Type goes back to DATA_LAYER_EVENT, so getType never
        // returns null.
        this.bitField0 &= 0xFFFFFFFE;
        this.type = EventType.DATA_LAYER_EVENT;
        return this;
    }
    
    public boolean hasName()
    {
        return ( this.bitField0 & 0x2 ) == 0x2;
    }
    
    /**
     * A stored String is returned as is. Stored bytes are decoded with ai.b, and the decoded
     * String replaces the bytes only when ai.a(bs) holds; otherwise every call decodes again.
     */
    public String getName()
    {
        final Object ref = this.name;
        if ( ref instanceof String )
        {
            return (String)ref;
        }
        final byte[] bs = (byte[])ref;
        final String s = ai.b( bs );
        if ( ai.a( bs ) )
        {
            this.name = s;
        }
        return s;
    }
    
    /**
     * A stored String is converted with ai.e and the bytes are stored back in its place, so the
     * field's form depends on which getter ran last. The returned array is the stored one itself,
     * not a copy.
     */
    public byte[] getNameBytes()
    {
        final Object ref = this.name;
        if ( ref instanceof String )
        {
            final byte[] bs = ai.e( (String)ref );
            this.name = bs;
            return bs;
        }
        return (byte[])ref;
    }
    
    public EventInfo setName( final String value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.name = value;
        return this;
    }
    
    /**
     * Stores the given array itself; getName decodes it lazily on first read.
     */
    public EventInfo setName( final byte[] value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.name = value;
        return this;
    }
    
    public EventInfo clearName()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFFD;
        this.name = ai.a;
        return this;
    }
    
    public boolean hasValue()
    {
        return ( this.bitField0 & 0x4 ) == 0x4;
    }
    
    /**
     * Same String/byte[] handling as getName, applied to the value field.
     */
    public String getValue()
    {
        final Object ref = this.value;
        if ( ref instanceof String )
        {
            return (String)ref;
        }
        final byte[] bs = (byte[])ref;
        final String s = ai.b( bs );
        if ( ai.a( bs ) )
        {
            this.value = s;
        }
        return s;
    }
    
    /**
     * Same as getNameBytes: a String is replaced by its bytes, and the stored array is returned.
     */
    public byte[] getValueBytes()
    {
        final Object ref = this.value;
        if ( ref instanceof String )
        {
            final byte[] bs = ai.e( (String)ref );
            this.value = bs;
            return bs;
        }
        return (byte[])ref;
    }
    
    public EventInfo setValue( final String value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x4;
        this.value = value;
        return this;
    }
    
    public EventInfo setValue( final byte[] value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x4;
        this.value = value;
        return this;
    }
    
    public EventInfo clearValue()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFFB;
        this.value = ai.a;
        return this;
    }
    
    public boolean hasDescription()
    {
        return ( this.bitField0 & 0x8 ) == 0x8;
    }
    
    /**
     * Same lazy decoding as getName, applied to description.
     */
    public String getDescription()
    {
        final Object ref = this.description;
        if ( ref instanceof String )
        {
            return (String)ref;
        }
        final byte[] bs = (byte[])ref;
        final String s = ai.b( bs );
        if ( ai.a( bs ) )
        {
            this.description = s;
        }
        return s;
    }
    
    public byte[] getDescriptionBytes()
    {
        final Object ref = this.description;
        if ( ref instanceof String )
        {
            final byte[] bs = ai.e( (String)ref );
            this.description = bs;
            return bs;
        }
        return (byte[])ref;
    }
    
    public EventInfo setDescription( final String value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x8;
        this.description = value;
        return this;
    }
    
    public EventInfo setDescription( final byte[] value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x8;
        this.description = value;
        return this;
    }
    
    public EventInfo clearDescription()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFF7;
        this.description = ai.a;
        return this;
    }
    
    /**
     * Compares by identity with the shared default and swaps in a fresh instance. Without this,
     * getMacroEvaluationInfoBuilder and merging would write into the object every default
     * EventInfo shares.
     */
    private void ensureMacroEvaluationInfo()
    {
        if ( this.macroEvaluationInfo == MacroEvaluationInfo.getDefaultInstance() )
        {
            this.macroEvaluationInfo = MacroEvaluationInfo.newBuilder2();
        }
    }
    
    public boolean hasMacroEvaluationInfo()
    {
        return ( this.bitField0 & 0x10 ) == 0x10;
    }
    
    public MacroEvaluationInfo getMacroEvaluationInfo()
    {
        return this.macroEvaluationInfo;
    }
    
    /**
     * Sets bit 0x10 on every call, even if the caller changes nothing. Afterwards
     * hasMacroEvaluationInfo is true, and j and b include field 6 with whatever the object holds.
     */
    public MacroEvaluationInfo getMacroEvaluationInfoBuilder()
    {
        this.aN();
        this.ensureMacroEvaluationInfo();
        this.bitField0 |= 0x10;
        return this.macroEvaluationInfo;
    }
    
    /**
     * Keeps the given object itself, so later changes to it, including those made by
     * clearMacroEvaluationInfo or clearFields, show up in this message.
     */
    public EventInfo setMacroEvaluationInfo( final MacroEvaluationInfo value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x10;
        this.macroEvaluationInfo = value;
        return this;
    }
    
    /**
     * Clears the bit and empties the held object in place instead of restoring the shared default.
     * An object passed earlier to setMacroEvaluationInfo is emptied too, and the shared default is
     * skipped so it is never modified.
     */
    public EventInfo clearMacroEvaluationInfo()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFEF;
        if ( this.macroEvaluationInfo != MacroEvaluationInfo.getDefaultInstance() )
        {
            this.macroEvaluationInfo.clearFields();
        }
        return this;
    }
    
    /**
     * Same replace-before-write rule as ensureMacroEvaluationInfo, keyed on identity with ab.d(),
     * which is swapped for ab.b().
     */
    private void ensureExtraInfo()
    {
        if ( this.extraInfo == ab.d() )
        {
            this.extraInfo = ab.b();
        }
    }
    
    public boolean hasExtraInfo()
    {
        return ( this.bitField0 & 0x20 ) == 0x20;
    }
    
    public ab getExtraInfo()
    {
        return this.extraInfo;
    }
    
    /**
     * Like getMacroEvaluationInfoBuilder, this sets bit 0x20 on every call.
     */
    public ab getExtraInfoBuilder()
    {
        this.aN();
        this.ensureExtraInfo();
        this.bitField0 |= 0x20;
        return this.extraInfo;
    }
    
    public EventInfo setExtraInfo( final ab value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x20;
        this.extraInfo = value;
        return this;
    }
    
    /**
     * Empties a non-default extraInfo in place with v() rather than reassigning it, so holders of
     * the same object see it emptied.
     */
    public EventInfo clearExtraInfo()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFDF;
        if ( this.extraInfo != ab.d() )
        {
            this.extraInfo.v();
        }
        return this;
    }
    
    /**
     * False only when a nested message that is present reports false from its own i(). Absent
     * nested messages and the four scalar fields never affect the result.
     */
    @Override
    public final boolean i()
    {
        return ( !this.hasMacroEvaluationInfo() || this.getMacroEvaluationInfo().i() ) && ( !this.hasExtraInfo() || this.getExtraInfo().i() );
    }
    
    /**
     * Merges this into a fresh instance, so text byte arrays are copied and the nested
     * MacroEvaluationInfo is merged into a new object.
     */
    public EventInfo toBuilder()
    {
        return this.newBuilder().mergeEventInfo( this );
    }
    
    public EventInfo mergeEventInfo( final EventInfo other )
    {
        // Merging a message into itself throws before aN() runs.
        if ( this == other )
        {
            throw new IllegalArgumentException( "mergeFrom(message) called on the same message." );
        }
        this.aN();
        // Passing the shared default changes nothing, not even s.
        if ( other != EventInfo.getDefaultInstance() )
        {
            if ( other.hasType() )
            {
                // Goes through setType, so a present type in other overwrites this one's.
                this.setType( other.getType() );
            }
            if ( other.hasName() )
            {
                this.bitField0 |= 0x2;
                // A String is shared because it is immutable. A byte array is copied, so later
                // changes to other's array do not reach this message.
                if ( other.name instanceof String )
                {
                    this.name = other.name;
                }
                else
                {
                    final byte[] nameBytes = (byte[])other.name;
                    this.name = Arrays.copyOf( nameBytes, nameBytes.length );
                }
            }
            if ( other.hasValue() )
            {
                this.bitField0 |= 0x4;
                if ( other.value instanceof String )
                {
                    this.value = other.value;
                }
                else
                {
                    final byte[] valueBytes = (byte[])other.value;
                    this.value = Arrays.copyOf( valueBytes, valueBytes.length );
                }
            }
            if ( other.hasDescription() )
            {
                this.bitField0 |= 0x8;
                if ( other.description instanceof String )
                {
                    this.description = other.description;
                }
                else
                {
                    final byte[] descriptionBytes = (byte[])other.description;
                    this.description = Arrays.copyOf( descriptionBytes, descriptionBytes.length );
                }
            }
            if ( other.hasMacroEvaluationInfo() )
            {
                // Present nested messages are merged into this message's own object, not assigned.
                // The ensure call first swaps out a shared default so it is never written.
                this.ensureMacroEvaluationInfo();
                this.macroEvaluationInfo.mergeEvaluationInfo( other.getMacroEvaluationInfo() );
                this.bitField0 |= 0x10;
            }
            if ( other.hasExtraInfo() )
            {
                this.ensureExtraInfo();
                this.extraInfo.a( other.getExtraInfo() );
                this.bitField0 |= 0x20;
            }
            // Combines the two s values with c; this runs only for a non-default other.
            this.s = this.s.c( other.s );
        }
        return this;
    }
    
    /**
     * Reads tags until a 0 tag, or until the default branch returns false, storing each known
     * field and setting its bit. Each tag is field number times eight plus a wire type, 0 for
     * field 1 and 2 for the rest, so 8, 18, 26, 34, 50 and 58 are fields 1, 2, 3, 4, 6 and 7. On
     * IOException it returns false, leaving fields already read in place and s unchanged.
     */
    @Override
    public boolean a( final l input, final r extensionRegistry )
    {
        this.aN();
        try
        {
            final k unknownFieldsBuilder = h.l();
            final o output = o.a( unknownFieldsBuilder );
            boolean done = false;
            while ( !done )
            {
                final int tag = input.a();
                switch ( tag )
                {
                    case 0:
                    {
                        done = true;
                        continue;
                    }
                    case 8:
                    {
                        // A number forNumber does not know, for example 3, goes to output as tag
                        // and value, and type and bit 0x1 are left untouched.
                        final int value = input.r();
                        final EventType eventType = EventType.forNumber( value );
                        if ( eventType == null )
                        {
                            output.p( tag );
                            output.p( value );
                            continue;
                        }
                        this.bitField0 |= 0x1;
                        this.type = eventType;
                        continue;
                    }
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 18:
                    {
                        this.bitField0 |= 0x2;
                        this.name = input.o();
                        continue;
                    }
                    case 26:
                    {
                        this.bitField0 |= 0x4;
                        this.value = input.o();
                        continue;
                    }
                    case 34:
                    {
                        this.bitField0 |= 0x8;
                        this.description = input.o();
                        continue;
                    }
                    case 50:
                    {
                        // Replaces the shared default before reading into the object; a repeated
                        // field 6 reads into the same object again.
                        if ( this.macroEvaluationInfo == MacroEvaluationInfo.getDefaultInstance() )
                        {
                            this.macroEvaluationInfo = MacroEvaluationInfo.newBuilder2();
                        }
                        this.bitField0 |= 0x10;
                        input.a( this.macroEvaluationInfo, extensionRegistry );
                        continue;
                    }
                    case 58:
                    {
                        if ( this.extraInfo == ab.d() )
                        {
                            this.extraInfo = ab.b();
                        }
                        this.bitField0 |= 0x20;
                        input.a( this.extraInfo, extensionRegistry );
                        continue;
                    }
                    default:
                    {
                        // Any other tag goes to the four-argument a, and a false result ends the
                        // loop like a 0 tag.
                        if ( !this.a( input, output, extensionRegistry, tag ) )
                        {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                }
            }
            // Runs once after the loop. s then takes unknownFieldsBuilder.a(), which replaces any
            // earlier s rather than combining with it.
            output.a();
            this.s = unknownFieldsBuilder.a();
        }
        catch ( IOException e )
        {
            return false;
        }
        return true;
    }
    
    /**
     * Writes present fields in field-number order, then s, and compares the byte count with aP().
     * j must test the same bits with the same field numbers, or this throws.
     */
    @Override
    public void b( final o output )
        throws IOException
    {
        final int start = output.d();
        if ( ( this.bitField0 & 0x1 ) == 0x1 )
        {
            output.d( 1, this.type.a() );
        }
        if ( ( this.bitField0 & 0x2 ) == 0x2 )
        {
            // getNameBytes may replace a stored String with its bytes here, so writing changes the
            // stored form of the three text fields.
            output.a( 2, this.getNameBytes() );
        }
        if ( ( this.bitField0 & 0x4 ) == 0x4 )
        {
            output.a( 3, this.getValueBytes() );
        }
        if ( ( this.bitField0 & 0x8 ) == 0x8 )
        {
            output.a( 4, this.getDescriptionBytes() );
        }
        if ( ( this.bitField0 & 0x10 ) == 0x10 )
        {
            output.b( 6, this.macroEvaluationInfo );
        }
        if ( ( this.bitField0 & 0x20 ) == 0x20 )
        {
            output.b( 7, this.extraInfo );
        }
        output.c( this.s );
        final int end = output.d();
        if ( this.aP() != end - start )
        {
            throw new RuntimeException( "Serialized size doesn't match cached size. You may forget to call getSerializedSize() or the message is being modified concurrently." );
        }
    }
    
    /**
     * Adds the per-field sizes for exactly the bits and field numbers b writes, adds s.a(), and
     * stores the total in r_2 before returning it.
     */
    @Override
    public int j()
    {
        int size = 0;
        if ( ( this.bitField0 & 0x1 ) == 0x1 )
        {
            size += o.j( 1, this.type.a() );
        }
        if ( ( this.bitField0 & 0x2 ) == 0x2 )
        {
            size += o.b( 2, this.getNameBytes() );
        }
        if ( ( this.bitField0 & 0x4 ) == 0x4 )
        {
            size += o.b( 3, this.getValueBytes() );
        }
        if ( ( this.bitField0 & 0x8 ) == 0x8 )
        {
            size += o.b( 4, this.getDescriptionBytes() );
        }
        if ( ( this.bitField0 & 0x10 ) == 0x10 )
        {
            size += o.g( 6, this.macroEvaluationInfo );
        }
        if ( ( this.bitField0 & 0x20 ) == 0x20 )
        {
            size += o.g( 7, this.extraInfo );
        }
        return this.r_2 = size + this.s.a();
    }
    
    @Override
    protected Object u()
    {
        return super.u();
    }
    
    /**
     * Resets each field and clears its bit, one pair at a time. Nested messages are emptied in
     * place as in clearMacroEvaluationInfo and clearExtraInfo, so other holders of those objects
     * see them emptied.
     */
    public EventInfo clearFields()
    {
        this.aN();
        super.x();
        this.type = EventType.DATA_LAYER_EVENT;
        this.bitField0 &= 0xFFFFFFFE;
        this.name = ai.a;
        this.bitField0 &= 0xFFFFFFFD;
        this.value = ai.a;
        this.bitField0 &= 0xFFFFFFFB;
        this.description = ai.a;
        this.bitField0 &= 0xFFFFFFF7;
        if ( this.macroEvaluationInfo != MacroEvaluationInfo.getDefaultInstance() )
        {
            this.macroEvaluationInfo.clearFields();
        }
        this.bitField0 &= 0xFFFFFFEF;
        if ( this.extraInfo != ab.d() )
        {
            this.extraInfo.v();
        }
        this.bitField0 &= 0xFFFFFFDF;
        return this;
    }
    
    /**
     * Arguments that are not EventInfo go to super.equals. For each field, both sides must agree
     * on presence and, when present, on value. Text fields compare decoded Strings, so the same
     * text stored as String on one side and bytes on the other still matches, and the getters may
     * cache those Strings.
     */
    @Override
    public boolean equals( final Object o )
    {
        if ( o == this )
        {
            return true;
        }
        boolean v = o instanceof EventInfo;
        if ( !v )
        {
            return super.equals( o );
        }
        final EventInfo other = (EventInfo)o;
        v = ( this.hasType() == other.hasType() );
        if ( this.hasType() )
        {
            v = ( v && this.getType() == other.getType() );
        }
        v = ( v && this.hasName() == other.hasName() );
        if ( this.hasName() )
        {
            v = ( v && this.getName().equals( other.getName() ) );
        }
        v = ( v && this.hasValue() == other.hasValue() );
        if ( this.hasValue() )
        {
            v = ( v && this.getValue().equals( other.getValue() ) );
        }
        v = ( v && this.hasDescription() == other.hasDescription() );
        if ( this.hasDescription() )
        {
            v = ( v && this.getDescription().equals( other.getDescription() ) );
        }
        v = ( v && this.hasMacroEvaluationInfo() == other.hasMacroEvaluationInfo() );
        if ( this.hasMacroEvaluationInfo() )
        {
            v = ( v && this.getMacroEvaluationInfo().equals( other.getMacroEvaluationInfo() ) );
        }
        v = ( v && this.hasExtraInfo() == other.hasExtraInfo() );
        if ( this.hasExtraInfo() )
        {
            v = ( v && this.getExtraInfo().equals( other.getExtraInfo() ) );
        }
        return v;
    }
    
    /**
     * Only present fields add to the hash, each mixing in its field number and then its value. For
     * example, with only name "x" set: 37*41+2=1519, then 53*1519+120=80627, then 29*80627 plus
     * s.hashCode().
     */
    @Override
    public int hashCode()
    {
        int hash = 41;
        if ( this.hasType() )
        {
            hash = 37 * hash + 1;
            hash = 53 * hash + ai.a( this.getType() );
        }
        if ( this.hasName() )
        {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getName().hashCode();
        }
        if ( this.hasValue() )
        {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getValue().hashCode();
        }
        if ( this.hasDescription() )
        {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getDescription().hashCode();
        }
        if ( this.hasMacroEvaluationInfo() )
        {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getMacroEvaluationInfo().hashCode();
        }
        if ( this.hasExtraInfo() )
        {
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getExtraInfo().hashCode();
        }
        hash = 29 * hash + this.s.hashCode();
        return hash;
    }
    
    /**
     * Looks the descriptor up lazily and caches it in a volatile static field. Two threads may
     * both look it up, and the later write simply replaces the earlier one.
     */
    @Override
    protected au w()
    {
        if ( EventInfo.descriptor == null )
        {
            EventInfo.descriptor = this.g( "com.google.analytics.containertag.proto.Debug$EventInfo" );
        }
        return EventInfo.descriptor;
    }
    
    private static volatile au descriptor;
    private static final long serialVersionUID = 0L;
    private static final EventInfo DEFAULT_INSTANCE;
    public static ay<EventInfo> PARSER;
}
