/*
 * Describes a model by name and type and supports value equality and a readable string form. The
 * constructor passes an emptiness check on the name to o_2.a and fixes the type to DIGITAL_INK.
 * The null base-model slot appears in equals, hashCode and toString.
 */
package app.model;

import android.text.TextUtils;

import com.google.android.gms.common.internal.o_2;

import app.util.ModelType;

import ml.ModelCategory;

import app.text.ToStringBuilder;

import app.core2.FieldEntry;

import java.util.Arrays;
import java.util.EnumMap;

public abstract class ModelSpec {
    public final ModelType modelType;
    public final String modelName;

    static {
        // The maps are created but not stored.
        new EnumMap<>(ModelCategory.class);
        new EnumMap<>(ModelCategory.class);
    }

    public ModelSpec(String modelName) {
        // A null or empty modelName makes the condition given to o_2.a false.
        o_2.a(
                "One of cloud model name and base model cannot be empty",
                !TextUtils.isEmpty(modelName));
        this.modelName = modelName;
        // The type is fixed here, so specs differ only by modelName.
        this.modelType = ModelType.DIGITAL_INK;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ModelSpec)) {
            return false;
        } else {
            ModelSpec modelSpec = (ModelSpec) obj;
            // The middle comparison stands for the base model, which is always null, so it never
            // separates two specs.
            return o_2.k(modelName, modelSpec.modelName)
                    && o_2.k(null, null)
                    && o_2.k(modelType, modelSpec.modelType);
        }
    }

    @Override
    public int hashCode() {
        // The array order of name, base model and type follows equals, so equal specs give equal
        // hashes.
        Object[] values = new Object[3];
        ModelType modelType = this.modelType;
        values[0] = modelName;
        values[1] = null;
        values[2] = modelType;
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        // Each FieldEntry is linked after the builder's current node. Current then moves to the
        // last entry, giving the order modelName, baseModel, modelType.
        ToStringBuilder toStringBuilder = new ToStringBuilder(5);
        FieldEntry fieldEntry = new FieldEntry();
        ((FieldEntry) toStringBuilder.current).next = fieldEntry;
        fieldEntry.value = modelName;
        fieldEntry.name = "modelName";
        FieldEntry fieldEntry2 = new FieldEntry();
        fieldEntry.next = fieldEntry2;
        fieldEntry2.value = null;
        fieldEntry2.name = "baseModel";
        FieldEntry fieldEntry3 = new FieldEntry();
        fieldEntry2.next = fieldEntry3;
        toStringBuilder.current = fieldEntry3;
        fieldEntry3.value = modelType;
        fieldEntry3.name = "modelType";
        return toStringBuilder.toString();
    }
}
