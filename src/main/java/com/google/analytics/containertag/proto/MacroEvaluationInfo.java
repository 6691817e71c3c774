/*
 * Holds two optional nested messages, primary (field 1) and secondary (field 3), using the same
 * presence-bit, merge, parse and size-then-write scheme as EventInfo, whose macroEvaluationInfo
 * field holds one of these. Presence lives in bitField0. Nested defaults are shared objects that
 * are swapped for fresh ones before any write, and j must count exactly what b writes. The class
 * also publishes evaluationInfo, built from b_2.d(), this class's default instance and field
 * number 47497405.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.containertag.proto.ag;
import com.google.analytics.containertag.proto.aj;
import com.google.analytics.containertag.common.b_2;
import com.google.b.b.ac;
import com.google.b.b.ae;
import com.google.b.b.au;
import com.google.b.b.ax;
import com.google.b.b.ay;
import com.google.b.b.bn;
import com.google.b.b.d;
import com.google.b.b.h;
import com.google.b.b.k;
import com.google.b.b.l;
import com.google.b.b.o;
import com.google.b.b.r;
import com.google.b.b.v;
import java.io.IOException;

public final class MacroEvaluationInfo
    extends ae
    implements ax
{
    /**
     * evaluationInfo is built last because it takes getDefaultInstance() twice, and that would
     * still return null before DEFAULT_INSTANCE is assigned. PARSER is likewise built from the
     * finished default.
     */
    static
    {
        final MacroEvaluationInfo defInst = new MacroEvaluationInfo( true );
        DEFAULT_INSTANCE = defInst;
        defInst.initFields();
        defInst.aM();
        PARSER = d.a( defInst );
        evaluationInfo = v.a( b_2.d(), getDefaultInstance(), getDefaultInstance(), null, MacroEvaluationInfo.EXTENSION_FIELD_NUMBER, bn.MESSAGE, MacroEvaluationInfo.class );
    }
    
    /**
     * Bit 0x1 marks primary and 0x2 marks secondary, independent of their field numbers 1 and 3.
     */
    private int bitField0;
    public static final int PRIMARY_FIELD_NUMBER = 1;
    /**
     * Null until initFields runs, then the shared aj.d() until ensurePrimary replaces it;
     * secondary follows the same pattern with ag.d().
     */
    private aj primary;
    public static final int SECONDARY_FIELD_NUMBER = 3;
    private ag secondary;
    public static final int EXTENSION_FIELD_NUMBER = 47497405;
    public static final ac<b_2, MacroEvaluationInfo> evaluationInfo;
    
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
     * The cast throws ClassCastException for any other ae type.
     */
    @Override
    public ae a( final ae other )
    {
        return this.mergeEvaluationInfo( (MacroEvaluationInfo)other );
    }
    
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
    
    private MacroEvaluationInfo()
    {
        this.initFields();
    }
    
    /**
     * Leaves primary and secondary null; only the static block uses this constructor, and it calls
     * initFields right after.
     */
    private MacroEvaluationInfo( final boolean noInit )
    {}
    
    public MacroEvaluationInfo newBuilder()
    {
        return new MacroEvaluationInfo();
    }
    
    public static MacroEvaluationInfo newBuilder2()
    {
        return new MacroEvaluationInfo();
    }
    
    private void initFields()
    {
        this.primary = aj.d();
        this.secondary = ag.d();
    }
    
    public static MacroEvaluationInfo getDefaultInstance()
    {
        return MacroEvaluationInfo.DEFAULT_INSTANCE;
    }
    
    public final MacroEvaluationInfo defaultInstance()
    {
        return MacroEvaluationInfo.DEFAULT_INSTANCE;
    }
    
    @Override
    public ay<MacroEvaluationInfo> c()
    {
        return MacroEvaluationInfo.PARSER;
    }
    
    /**
     * Identity check against the shared aj.d(), so getPrimaryBuilder, merging and parsing never
     * write into the shared default.
     */
    private void ensurePrimary()
    {
        if ( this.primary == aj.d() )
        {
            this.primary = aj.b();
        }
    }
    
    public boolean hasPrimary()
    {
        return ( this.bitField0 & 0x1 ) == 0x1;
    }
    
    public aj getPrimary()
    {
        return this.primary;
    }
    
    /**
     * Sets bit 0x1 on every call, so primary counts as present and is serialized even if the
     * caller changes nothing.
     */
    public aj getPrimaryBuilder()
    {
        this.aN();
        this.ensurePrimary();
        this.bitField0 |= 0x1;
        return this.primary;
    }
    
    /**
     * Keeps the given object itself, so clearPrimary or clearFields later empties that same
     * object.
     */
    public MacroEvaluationInfo setPrimary( final aj value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x1;
        this.primary = value;
        return this;
    }
    
    /**
     * Clears the bit and empties a non-default primary in place with C() instead of reassigning
     * the default.
     */
    public MacroEvaluationInfo clearPrimary()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFFE;
        if ( this.primary != aj.d() )
        {
            this.primary.C();
        }
        return this;
    }
    
    /**
     * Same replace-before-write rule for secondary, keyed on ag.d() and swapped for ag.b().
     */
    private void ensureSecondary()
    {
        if ( this.secondary == ag.d() )
        {
            this.secondary = ag.b();
        }
    }
    
    public boolean hasSecondary()
    {
        return ( this.bitField0 & 0x2 ) == 0x2;
    }
    
    public ag getSecondary()
    {
        return this.secondary;
    }
    
    public ag getSecondaryBuilder()
    {
        this.aN();
        this.ensureSecondary();
        this.bitField0 |= 0x2;
        return this.secondary;
    }
    
    public MacroEvaluationInfo setSecondary( final ag value )
    {
        this.aN();
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.secondary = value;
        return this;
    }
    
    /**
     * Empties a non-default secondary in place with F(), leaving the same object in the field.
     */
    public MacroEvaluationInfo clearSecondary()
    {
        this.aN();
        this.bitField0 &= 0xFFFFFFFD;
        if ( this.secondary != ag.d() )
        {
            this.secondary.F();
        }
        return this;
    }
    
    /**
     * False only when a present nested message reports false from its own i(); absent ones are not
     * consulted.
     */
    @Override
    public final boolean i()
    {
        return ( !this.hasPrimary() || this.getPrimary().i() ) && ( !this.hasSecondary() || this.getSecondary().i() );
    }
    
    public MacroEvaluationInfo toBuilder()
    {
        return this.newBuilder().mergeEvaluationInfo( this );
    }
    
    public MacroEvaluationInfo mergeEvaluationInfo( final MacroEvaluationInfo other )
    {
        // Merging into itself throws before aN() runs.
        if ( this == other )
        {
            throw new IllegalArgumentException( "mergeFrom(message) called on the same message." );
        }
        this.aN();
        // A shared-default argument changes nothing, including s.
        if ( other != MacroEvaluationInfo.getDefaultInstance() )
        {
            if ( other.hasPrimary() )
            {
                // Each present nested message is merged into this message's own object, created
                // first if it is still the shared default.
                this.ensurePrimary();
                this.primary.a( other.getPrimary() );
                this.bitField0 |= 0x1;
            }
            if ( other.hasSecondary() )
            {
                this.ensureSecondary();
                this.secondary.a( other.getSecondary() );
                this.bitField0 |= 0x2;
            }
            this.s = this.s.c( other.s );
        }
        return this;
    }
    
    /**
     * Tags 10 and 26 are fields 1 and 3 with wire type 2 (1*8+2, 3*8+2). A 0 tag, or a false
     * result from the four-argument a, ends the loop. IOException returns false, keeping whatever
     * was read so far and leaving s unchanged.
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
                    case 10:
                    {
                        // Replaces the shared default before reading; a repeated field 1 reads
                        // into the same object again.
                        if ( this.primary == aj.d() )
                        {
                            this.primary = aj.b();
                        }
                        this.bitField0 |= 0x1;
                        input.a( this.primary, extensionRegistry );
                        continue;
                    }
                    case 26:
                    {
                        if ( this.secondary == ag.d() )
                        {
                            this.secondary = ag.b();
                        }
                        this.bitField0 |= 0x2;
                        input.a( this.secondary, extensionRegistry );
                        continue;
                    }
                    default:
                    {
                        if ( !this.a( input, output, extensionRegistry, tag ) )
                        {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                }
            }
            // After the loop, s takes unknownFieldsBuilder.a() and replaces its earlier value.
            output.a();
            this.s = unknownFieldsBuilder.a();
        }
        catch ( IOException e )
        {
            return false;
        }
        return true;
    }
    
    @Override
    public void b( final o output )
        throws IOException
    {
        // Writes primary, then secondary, then s, and throws if the byte count differs from aP();
        // j must count the same fields under the same bits.
        final int start = output.d();
        if ( ( this.bitField0 & 0x1 ) == 0x1 )
        {
            output.b( 1, this.primary );
        }
        if ( ( this.bitField0 & 0x2 ) == 0x2 )
        {
            output.b( 3, this.secondary );
        }
        output.c( this.s );
        final int end = output.d();
        if ( this.aP() != end - start )
        {
            throw new RuntimeException( "Serialized size doesn't match cached size. You may forget to call getSerializedSize() or the message is being modified concurrently." );
        }
    }
    
    @Override
    public int j()
    {
        // Sums sizes for the bits b tests, adds s.a(), and stores the total in r_2.
        int size = 0;
        if ( ( this.bitField0 & 0x1 ) == 0x1 )
        {
            size += o.g( 1, this.primary );
        }
        if ( ( this.bitField0 & 0x2 ) == 0x2 )
        {
            size += o.g( 3, this.secondary );
        }
        return this.r_2 = size + this.s.a();
    }
    
    @Override
    protected Object u()
    {
        return super.u();
    }
    
    /**
     * Empties each non-default nested message in place and clears its bit, so objects passed to
     * the setters are emptied as well.
     */
    public MacroEvaluationInfo clearFields()
    {
        this.aN();
        super.x();
        if ( this.primary != aj.d() )
        {
            this.primary.C();
        }
        this.bitField0 &= 0xFFFFFFFE;
        if ( this.secondary != ag.d() )
        {
            this.secondary.F();
        }
        this.bitField0 &= 0xFFFFFFFD;
        return this;
    }
    
    /**
     * Non-MacroEvaluationInfo arguments go to super.equals. Otherwise both sides must agree on
     * presence of each field and, when present, on its value.
     */
    @Override
    public boolean equals( final Object o )
    {
        if ( o == this )
        {
            return true;
        }
        boolean v = o instanceof MacroEvaluationInfo;
        if ( !v )
        {
            return super.equals( o );
        }
        final MacroEvaluationInfo other = (MacroEvaluationInfo)o;
        v = ( this.hasPrimary() == other.hasPrimary() );
        if ( this.hasPrimary() )
        {
            v = ( v && this.getPrimary().equals( other.getPrimary() ) );
        }
        v = ( v && this.hasSecondary() == other.hasSecondary() );
        if ( this.hasSecondary() )
        {
            v = ( v && this.getSecondary().equals( other.getSecondary() ) );
        }
        return v;
    }
    
    /**
     * Present fields mix in their field number, then their hash. With only primary set:
     * 37*41+1=1518, then 53*1518=80454 plus primary's hash, then 29 times that plus s.hashCode().
     */
    @Override
    public int hashCode()
    {
        int hash = 41;
        if ( this.hasPrimary() )
        {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getPrimary().hashCode();
        }
        if ( this.hasSecondary() )
        {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getSecondary().hashCode();
        }
        hash = 29 * hash + this.s.hashCode();
        return hash;
    }
    
    /**
     * Lazily looked up and cached in a volatile static field; concurrent first calls may each look
     * it up, and the later write replaces the earlier one.
     */
    @Override
    protected au w()
    {
        if ( MacroEvaluationInfo.descriptor == null )
        {
            MacroEvaluationInfo.descriptor = this.g( "com.google.analytics.containertag.proto.Debug$MacroEvaluationInfo" );
        }
        return MacroEvaluationInfo.descriptor;
    }
    
    private static volatile au descriptor;
    private static final long serialVersionUID = 0L;
    private static final MacroEvaluationInfo DEFAULT_INSTANCE;
    public static ay<MacroEvaluationInfo> PARSER;
}
