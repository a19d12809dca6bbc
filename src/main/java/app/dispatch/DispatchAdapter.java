/*
 * Implements many unrelated callback interfaces in one class, where the int type fixed at
 * construction selects the branch that each interface method runs. The same number means different
 * things in different methods: type 4 returns a byte array unchanged in apply but reaches the
 * performance registrar in create, because every switch sends numbers it does not list to its
 * default branch. The apply branches rebuild media Format and TrackSelectionOverride objects from
 * Bundles, and the default apply branch reuses a type-14 adapter to decode each Format. The other
 * methods provide a bounce easing curve, sRGB transfer functions, component factories, a rectangle
 * inclusion test and analytics listener events.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.datatransport.Transformer;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DispatchAdapter implements ComponentFactory, Transformer, Easing, DoubleFunction, TextInclusionStrategy, VisualTransformation, Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Set once by a constructor and read by every switch below; several constructors store a fixed
     * number rather than one of their arguments.
     */
    public final int type;

    public DispatchAdapter(int i) {
        this.type = i;
    }

    /**
     * Stores 17, one of the numbers the analytics invoke switch lists; the long and event-time
     * arguments are not kept.
     */
    public DispatchAdapter(int i, long j, AnalyticsListener.EventTime eventTime) {
        this.type = 17;
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public TransformedText filter(AnnotatedString annotatedString) {
        // Returns the input text unchanged, paired with the companion's offset mapping object.
        return new TransformedText(annotatedString, OffsetMapping.Companion.a);
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        String desc;
        String id;
        String codecs;
        String language;
        Metadata resolvedMetadata;
        String sampleMimeType;
        String containerMimeType;
        ImmutableList labels;
        List formats;
        // Used only as the running index of the initialization-data loop in case 14.
        int i = 0;
        switch (this.type) {
            case 4:
                // Hands the object back cast to a byte array, so an argument of another type
                // throws ClassCastException.
                return (byte[]) obj;
            case 14:
                Bundle bundle = (Bundle) obj;
                Format format = Format.M;
                Format.Builder builder = new Format.Builder();
                if (bundle != null) {
                    // static read kept for class initialization
                    int ignoredUtil = Util.a_4;
                    // Setting the class loader before any parcelable reads lets the nested
                    // Metadata, Label and DrmInitData entries be unparcelled with that loader.
                    bundle.setClassLoader(BundleCollectionUtil.class.getClassLoader());
                }
                String string = bundle.getString(Format.N);
                // Format.M supplies the fallback for each key missing from the bundle: every field
                // below takes the bundle value when present and otherwise the matching field of
                // this default format.
                Format format2 = Format.M;
                if (string == null) {
                    id = format2.a;
                } else {
                    id = string;
                }
                builder.a = id;
                String string2 = bundle.getString(Format.O);
                if (string2 == null) {
                    desc = format2.b;
                } else {
                    desc = string2;
                }
                builder.b = desc;
                // Each label entry must be a non-null bundle holding a string under Label.d, or
                // requireNonNull throws; the string under Label.c is passed as read, even when it
                // is null.
                List parcelableArrayList = bundle.getParcelableArrayList(Format.t0);
                if (parcelableArrayList == null) {
                    labels = ImmutableList.y();
                } else {
                    ImmutableList.Builder labelsBuilder = ImmutableList.q();
                    for (int i2 = 0; i2 < parcelableArrayList.size(); i2++) {
                        Bundle bundle2 = Objects.requireNonNull((Bundle) parcelableArrayList.get(i2));
                        labelsBuilder.h(new Label(bundle2.getString(Label.c), Objects.requireNonNull(bundle2.getString(Label.d))));
                    }
                    labels = labelsBuilder.j();
                }
                builder.c = ImmutableList.u(labels);
                String string3 = bundle.getString(Format.P);
                if (string3 == null) {
                    codecs = format2.d;
                } else {
                    codecs = string3;
                }
                builder.d = codecs;
                builder.e = bundle.getInt(Format.Q, format2.e);
                builder.f = bundle.getInt(Format.R, format2.f);
                builder.g = bundle.getInt(Format.S, format2.g);
                builder.h = bundle.getInt(Format.T, format2.h);
                String string4 = bundle.getString(Format.U);
                if (string4 == null) {
                    language = format2.j;
                } else {
                    language = string4;
                }
                builder.i = language;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.V);
                if (metadata == null) {
                    resolvedMetadata = format2.k;
                } else {
                    resolvedMetadata = metadata;
                }
                builder.j = resolvedMetadata;
                String string5 = bundle.getString(Format.W);
                if (string5 == null) {
                    sampleMimeType = format2.m;
                } else {
                    sampleMimeType = string5;
                }
                // Both MIME strings go through MimeTypes.o before they are stored, whether they
                // were read from the bundle or taken from the default.
                builder.l = MimeTypes.o(sampleMimeType);
                String string6 = bundle.getString(Format.X);
                if (string6 == null) {
                    containerMimeType = format2.n;
                } else {
                    containerMimeType = string6;
                }
                builder.m = MimeTypes.o(containerMimeType);
                builder.n = bundle.getInt(Format.Y, format2.o);
                // Initialization data sits under numbered keys Format.Z + "_" + index in base 36,
                // so index 10 reads the key suffix "_a"; reading stops at the first missing index,
                // so entries after a gap are never picked up.
                ArrayList arrayList = new ArrayList();
                while (true) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Format.Z);
                    sb.append("_");
                    sb.append(Integer.toString(i, 36));
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        break;
                    }
                    arrayList.add(byteArray);
                    i++;
                }
                builder.p = arrayList;
                // DrmInitData and the byte array under Format.h0 have no fallback from the default
                // format, so an absent key leaves them null.
                builder.q = (DrmInitData) bundle.getParcelable(Format.a0);
                builder.r = bundle.getLong(Format.b0, format2.s);
                builder.s = bundle.getInt(Format.c0, format2.t);
                builder.t = bundle.getInt(Format.d0, format2.u);
                builder.u = bundle.getFloat(Format.e0, format2.v);
                builder.v = bundle.getInt(Format.f0, format2.w);
                builder.w = bundle.getFloat(Format.g0, format2.x);
                builder.x = bundle.getByteArray(Format.h0);
                builder.y = bundle.getInt(Format.i0, format2.z);
                Bundle bundle3 = bundle.getBundle(Format.j0);
                // ColorInfo is built only when its nested bundle exists; each integer missing
                // inside that bundle becomes -1.
                if (bundle3 != null) {
                    Object ignoredCreator = ColorInfo.h;
                    builder.z = new ColorInfo(bundle3.getInt(ColorInfo.i, -1), bundle3.getInt(ColorInfo.j, -1), bundle3.getInt(ColorInfo.k, -1), bundle3.getInt(ColorInfo.m, -1), bundle3.getInt(ColorInfo.n, -1), bundle3.getByteArray(ColorInfo.l));
                }
                builder.A = bundle.getInt(Format.k0, format2.B);
                builder.B = bundle.getInt(Format.l0, format2.C_2);
                builder.C = bundle.getInt(Format.m0, format2.D);
                builder.D = bundle.getInt(Format.n0, format2.E);
                builder.E = bundle.getInt(Format.o0, format2.F);
                builder.F = bundle.getInt(Format.p0, format2.G);
                builder.H = bundle.getInt(Format.r0, format2.I);
                builder.I = bundle.getInt(Format.s0, format2.J);
                builder.J = bundle.getInt(Format.q0, format2.K);
                return new Format(builder);
            default:
                Bundle bundle4 = (Bundle) obj;
                // The nested override bundle is required, and so is the int array under
                // TrackSelectionOverride.d further down; if either is missing, requireNonNull
                // throws NullPointerException.
                Bundle bundle5 = Objects.requireNonNull(bundle4.getBundle(TrackSelectionOverride.c));
                ArrayList parcelableArrayList2 = bundle5.getParcelableArrayList(TrackGroup.f);
                if (parcelableArrayList2 == null) {
                    formats = ImmutableList.y();
                } else {
                    // The list goes to BundleCollectionUtil.a together with a new type-14 adapter,
                    // the Format decoder above; if the list is missing, the group gets no formats.
                    formats = BundleCollectionUtil.a(new DispatchAdapter(14), parcelableArrayList2);
                }
                // The formats are copied into an array for the TrackGroup constructor, and the
                // index array passes through Ints.a before the override is built.
                return new TrackSelectionOverride(new TrackGroup(bundle5.getString(TrackGroup.g, ""), (Format[]) formats.toArray(new Format[0])), Ints.a(Objects.requireNonNull(bundle4.getIntArray(TrackSelectionOverride.d))));
        }
    }

    @Override // androidx.compose.animation.core.Easing
    public float transform(float f) {
        switch (this.type) {
            case 6:
                // static read kept for class initialization
                int ignoredEasingFunctions = EasingFunctionsKt.a;
                // bounce curve
                float result;
                // Each segment scales a squared offset by 7.5625 and lifts it, and neighbouring
                // segments meet at 1.0: f = 0.36363637 gives 1.0 in the first piece and 0.25 +
                // 0.75 in the second; f = 0.2 gives 7.5625 × 0.04 = 0.3025; f = 1.0 gives about
                // 0.015625 + 0.984375 = 1.0.
                if (f < 0.36363637F) {
                    result = 7.5625F * f * f;
                } else {
                    float scaled;
                    float offset;
                    if (f < 0.72727275F) {
                        float shifted = f - 0.54545456F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.75F;
                    } else if (f < 0.90909094F) {
                        float shifted = f - 0.8181818F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.9375F;
                    } else {
                        float shifted = f - 0.95454544F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.984375F;
                    }
                    result = scaled + offset;
                }
                return result;
            default:
                // Any other type returns its input, which makes a linear curve.
                CubicBezierEasing ignoredEasing = EasingKt.a;
                return f;
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        switch (this.type) {
            case 8: {
                float[] ignoredValues = ColorSpaces.a;
                double magnitude;
                // The formula works on the magnitude and copySign restores the sign of d, so a
                // negative input maps to the negated result of its absolute value; for example, d
                // = -0.001 falls below the threshold and gives -(0.001 / 0.07739938) ≈ -0.01292.
                if (d < 0.0) {
                    magnitude = -d;
                } else {
                    magnitude = d;
                }
                // sRGB encoding, mirrored for negative values
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, d);
            }
            case 9: {
                float[] ignoredValues = ColorSpaces.a;
                double magnitude;
                // Mirrors case 8 in the same way; for example, d = 0.02 is below 0.04045 and takes
                // the linear branch, 0.07739938 × 0.02 ≈ 0.001548.
                if (d < 0.0) {
                    magnitude = -d;
                } else {
                    magnitude = d;
                }
                // sRGB decoding, mirrored for negative values
                return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, d);
            }
            // Any other type returns d unchanged.
            default:
                return d;
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Types 0 to 3 each go to their own registrar helper; every other number, including
        // numbers that the other methods treat specially, goes to the performance registrar.
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.c(componentContainer);
            case 2:
                return TransportRegistrar.b(componentContainer);
            case 3:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebasePerfRegistrar.a(componentContainer);
        }
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean isIncluded(Rect rect, Rect rect2) {
        // Type 11 calls j on the first rectangle with the second; any other type passes c of the
        // first rectangle to a of the second.
        switch (this.type) {
            case 11:
                return rect.j(rect2);
            default:
                return rect2.a(rect.c());
        }
    }

    /**
     * Stores 25; the event time is not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime) {
        this.type = 25;
    }

    /**
     * Takes the type from the int argument; the event time and the object are not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.type = i;
    }

    /**
     * Stores 16; the event time and the long are not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, long j) {
        this.type = 16;
    }

    /**
     * Stores 27; the event time, the flag and the int are not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.type = 27;
    }

    /**
     * Takes the type from the int argument; the event time, load info and media data are not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.type = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Every branch does the same thing: it casts the argument to AnalyticsListener and calls
        // getClass, so a null argument throws NullPointerException, an object of another type
        // throws ClassCastException, and no listener method is called.
        switch (this.type) {
            case 16:
                ((AnalyticsListener) obj).getClass();
                return;
            case 17:
                ((AnalyticsListener) obj).getClass();
                return;
            case 18:
                ((AnalyticsListener) obj).getClass();
                return;
            case 19:
                ((AnalyticsListener) obj).getClass();
                return;
            case 20:
                ((AnalyticsListener) obj).getClass();
                return;
            case 21:
                ((AnalyticsListener) obj).getClass();
                return;
            case 22:
                ((AnalyticsListener) obj).getClass();
                return;
            case 23:
                ((AnalyticsListener) obj).getClass();
                return;
            case 24:
                ((AnalyticsListener) obj).getClass();
                return;
            case 25:
                ((AnalyticsListener) obj).getClass();
                return;
            case 26:
                ((AnalyticsListener) obj).getClass();
                return;
            case 27:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
    }
}
