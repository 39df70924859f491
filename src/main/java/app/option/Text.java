/*
 * Immutable description of one text label: the string, its x and y, font size in pixels, RGBA
 * components, a font name and a Paint alignment. Equality compares all ten fields and hashing
 * folds them in the same order, so two labels match only when every property agrees. Unlike the
 * option classes beside it, it does not implement Option.
 */
package app.option;

import android.graphics.Paint;

import hash.Hashing;

import jvm.Intrinsics;

import shared.NullableHashing;

public final class Text {
    public final String text;
    public final int x;
    public final int y;
    public final int fontSizePx;
    public final int r;
    public final int g;
    public final int b;
    public final int a;
    public final String fontName;
    public final Paint.Align textAlign;

    public Text(String text, int x, int y, int fontSizePx, int r, int g, int b, int a, String fontName, Paint.Align textAlign) {
        // Only textAlign is checked for null at construction; the other reference fields are
        // stored as given.
        Intrinsics.checkNotNullParameter(textAlign, "textAlign");
        this.text = text;
        this.x = x;
        this.y = y;
        this.fontSizePx = fontSizePx;
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.fontName = fontName;
        this.textAlign = textAlign;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Text)) {
            return false;
        }
        Text text = (Text) obj;
        // The two string fields go through Intrinsics.areEqual; the rest, including the textAlign
        // enum, are compared with ==.
        if (!Intrinsics.areEqual(this.text, text.text)) {
            return false;
        }
        if (this.x != text.x) {
            return false;
        }
        if (this.y != text.y) {
            return false;
        }
        if (this.fontSizePx != text.fontSizePx) {
            return false;
        }
        if (this.r != text.r) {
            return false;
        }
        if (this.g != text.g) {
            return false;
        }
        if (this.b != text.b) {
            return false;
        }
        if (this.a != text.a) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontName, text.fontName)) {
            return false;
        }
        return this.textAlign == text.textAlign;
    }

    @Override
    public final int hashCode() {
        // Starts from the text's hash times 31, folds in x, y, fontSizePx, r, g, b and a through
        // Hashing.accumulate, folds fontName through NullableHashing, then adds textAlign's hash.
        return this.textAlign.hashCode() + NullableHashing.accumulate( Hashing.accumulate(this.a, Hashing.accumulate(this.b, Hashing.accumulate(this.g, Hashing.accumulate(this.r, Hashing.accumulate(this.fontSizePx, Hashing.accumulate(this.y, Hashing.accumulate(this.x, this.text.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31, this.fontName);
    }

    @Override
    public final String toString() {
        return "Text(text=" + this.text + ", x=" + this.x + ", y=" + this.y + ", fontSizePx=" + this.fontSizePx + ", r=" + this.r + ", g=" + this.g + ", b=" + this.b + ", a=" + this.a + ", fontName=" + this.fontName + ", textAlign=" + this.textAlign + ")";
    }
}
