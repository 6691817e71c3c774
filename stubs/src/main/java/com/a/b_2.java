// Stand-in for the obfuscated AdWhirl SDK: com.a.b = AdWhirlLayout.AdWhirlInterface (a() = adWhirlGeneric()).
package com.a;

public interface b_2 {
    void a();
}
