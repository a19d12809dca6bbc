/*
 * Gathers several one-method callbacks in one class, where the int kind set at construction picks
 * the branch each method runs. apply hands kind 0 events to SimpleVectorLayer.onLongTouched and
 * every other kind to onTouched, while test forwards to SimpleVectorLayer.matchesTouch whatever
 * the kind. accepts tests javac names or symbols for kinds 5 to 7 and token kinds for any other
 * value. Each method casts its Object argument to the type its branch expects, so a mismatched
 * argument throws ClassCastException.
 */
package com.weather.pangea.mapbox.layer.vector;

import com.google.common.graph.SuccessorsFunction;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;

import dagger.internal.codegen.validation.ValidationReport;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.openjdk.javax.tools.StandardJavaFileManager;
import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.model.FilteredMemberList;
import org.openjdk.tools.javac.parser.Tokens;
import org.openjdk.tools.javac.util.Filter;
import org.openjdk.tools.javac.util.Name;
import org.openjdk.tools.javac.util.Names;

public final class VectorLayerDispatcher implements Function, Predicate, SuccessorsFunction, StandardJavaFileManager.PathFactory, Filter 
{
    public final int kind;

    public VectorLayerDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public Iterable successors(final Object o) {
        final int kind = this.kind;
        final ValidationReport validationReport = (ValidationReport)o;
        switch (kind) {
            default: {
                final int reportFlag = ValidationReport.a;
                // getClass makes a null argument throw NullPointerException; a non-null report of
                // the right type always yields null.
                validationReport.getClass();
                return null;
            }
        }
    }

    @Override
    public boolean accepts(final Object o) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                final Tokens.TokenKind tokenKind = (Tokens.TokenKind)o;
                // Default case is true only for IDENTIFIER, UNDERSCORE, ASSERT or ENUM, so a CLASS
                // token, for example, gives false.
                return tokenKind == Tokens.TokenKind.IDENTIFIER || tokenKind == Tokens.TokenKind.UNDERSCORE || tokenKind == Tokens.TokenKind.ASSERT || tokenKind == Tokens.TokenKind.ENUM;
            }
            case 7: {
                return !FilteredMemberList.a((Symbol)o);
            }
            case 6: {
                final Name name = (Name)o;
                // Reference comparison: true only when the argument is the very Name object stored
                // at name.a.a.H.
                return name == name.a.a.H;
            }
            case 5: {
                final Name name = (Name)o;
                final Names names = name.a.a;
                // True when the name is neither names.H nor names.v, again compared by reference.
                return name != names.H && name != names.v;
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        final int kind = this.kind;
        // Kind 0 expects a MapLongTouchedResultEvent; any other kind casts its argument to
        // MapTouchedResultEvent.
        if (kind == 0) {
            return SimpleVectorLayer.onLongTouched((MapLongTouchedResultEvent)o);
        }
        return SimpleVectorLayer.onTouched((MapTouchedResultEvent)o);
    }

    @Override
    public boolean test(final Object o) {
        return SimpleVectorLayer.matchesTouch((MapTouchedResultEvent)o);
    }
}
