/*
 * Holds one flag condition: a key, a value, an operator, a type, an optional negation and a
 * dependency chain, with value-based equals, hashCode and toString. Three private fields carry Gson SerializedName
 * annotations naming value, operator and dependency_chain.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FlagProperty {
    public final String key;
    @SerializedName("value")
    private final Object propertyValue;
    @SerializedName("operator")
    private final FlagOperator propertyOperator;
    public final FlagPropertyType type;
    public final Boolean negation;
    @SerializedName("dependency_chain")
    private final List<String> dependencyChain;

    public FlagProperty(String key, Serializable value, FlagOperator operator, FlagPropertyType type, Boolean negation, ArrayList dependencyChain) {
        this.key = key;
        this.propertyValue = value;
        this.propertyOperator = operator;
        this.type = type;
        this.negation = negation;
        this.dependencyChain = dependencyChain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagProperty)) {
            return false;
        }
        FlagProperty flagProperty = (FlagProperty) obj;
        // key must be non-null here and in hashCode; operator and type are compared by identity,
        // and the other fields through Intrinsics.areEqual.
        return this.key.equals(flagProperty.key) && Intrinsics.areEqual(this.propertyValue, flagProperty.propertyValue) && this.propertyOperator == flagProperty.propertyOperator && this.type == flagProperty.type && Intrinsics.areEqual(this.negation, flagProperty.negation) && Intrinsics.areEqual(this.dependencyChain, flagProperty.dependencyChain);
    }

    @Override
    public final int hashCode() {
        // Each field is folded into a running value multiplied by 31, with null fields adding 0,
        // and int overflow wraps. Worked: with only key set, the result is key.hashCode() times 31
        // to the fifth (28629151), modulo 2^32.
        int hashCode = this.key.hashCode() * 31;
        Object value = this.propertyValue;
        int hashCode2 = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        FlagOperator operator = this.propertyOperator;
        int hashCode3 = (hashCode2 + (operator == null ? 0 : operator.hashCode())) * 31;
        FlagPropertyType type = this.type;
        int hashCode4 = (hashCode3 + (type == null ? 0 : type.hashCode())) * 31;
        Boolean bool = this.negation;
        int hashCode5 = (hashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        List<String> list = this.dependencyChain;
        return hashCode5 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FlagProperty(key=" + this.key + ", propertyValue=" + this.propertyValue + ", propertyOperator=" + this.propertyOperator + ", type=" + this.type + ", negation=" + this.negation + ", dependencyChain=" + this.dependencyChain + ")";
    }
}
