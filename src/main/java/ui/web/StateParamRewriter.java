/*
 * Rewrites the state query parameter of a URL and leaves the text up to the query and any fragment
 * untouched. rewriteStateDefault fills in the hint "native_android" when mask bit 2 is set, then
 * calls rewriteState. rewriteState splits the query into name/value pairs, replaces the first
 * state value and joins the pairs back together.
 */
package ui.web;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class StateParamRewriter {
    public static String rewriteStateDefault(String rawUrl, String hint, int mask, Object marker) {
        if ((mask & 2) != 0) {
            hint = "native_android";
        }
        return rewriteState(rawUrl, hint);
    }

    // Rewrites the "state" query parameter: keeps its first two parts and appends the hint.
    // Returns null when the URL has no query or no "state" parameter.
    public static final String rewriteState(String rawUrl, String hint) {
        Intrinsics.checkNotNullParameter(rawUrl, "rawUrl");
        Intrinsics.checkNotNullParameter(hint, "hint");
        // Only the first '?' counts. A URL without one returns null.
        int qStart = StringsKt.indexOf(rawUrl, '?', 0, false);
        if (qStart < 0) {
            return null;
        }
        int queryStart = qStart + 1;
        // The search for '#' starts after the '?', so a '#' that appears before the '?' stays
        // inside base.
        int fragStart = StringsKt.indexOf(rawUrl, '#', queryStart, false);
        int queryEnd = fragStart < 0 ? rawUrl.length() : fragStart;
        // base includes the '?' itself, so the result is built as base + query + fragment with no
        // extra separator.
        String base = rawUrl.substring(0, queryStart);
        Intrinsics.checkNotNullExpressionValue(base, "substring(...)");
        String query = rawUrl.substring(queryStart, queryEnd);
        Intrinsics.checkNotNullExpressionValue(query, "substring(...)");
        String frag;
        if (fragStart < 0) {
            frag = "";
        } else {
            frag = rawUrl.substring(fragStart);
            Intrinsics.checkNotNullExpressionValue(frag, "substring(...)");
        }
        // Empty pieces from "&&" or a trailing '&' are dropped, so they do not appear in the
        // rebuilt query.
        Iterable parts = StringsKt.split(query, new char[]{'&'}, false, 0);
        ArrayList nonEmptyParts = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        Collection params = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmptyParts, 10));
        for (Object item : nonEmptyParts) {
            String param = (String) item;
            int eq = StringsKt.indexOf(param, '=', 0, false);
            Pair pair;
            // A parameter without '=' becomes a name with an empty value. Splitting happens at the
            // first '=', so "a=b=c" gives name a and value b=c.
            if (eq < 0) {
                pair = TuplesKt.to(param, "");
            } else {
                String name = param.substring(0, eq);
                Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                String value = param.substring(eq + 1);
                Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
                pair = TuplesKt.to(name, value);
            }
            params.add(pair);
        }
        List paramList = CollectionsKt.toMutableList(params);
        Iterator it = paramList.iterator();
        // This is a linear, case-sensitive search for the first pair named exactly "state". Any
        // later state parameters are left unchanged.
        int stateIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                stateIndex = -1;
                break;
            }
            if (Intrinsics.areEqual(((Pair) it.next()).getFirst(), "state")) {
                break;
            }
            stateIndex++;
        }
        if (stateIndex < 0) {
            return null;
        }
        Pair state = (Pair) paramList.get(stateIndex);
        // For example, state=abc.def.ghi with the default hint becomes abc.def.native_android. The
        // value xyz becomes xyz.native_android, and an empty value becomes .native_android.
        paramList.set(stateIndex, TuplesKt.to((String) state.component1(), CollectionsKt.joinToString(CollectionsKt.take(StringsKt.split((String) state.component2(), new char[]{'.'}, false, 0), 2), ".", "", "", -1, "...", null) + "." + hint));
        // The pairs are rejoined with '&' in their original order. Percent-encoding is neither
        // decoded nor added.
        String queryOut = CollectionsKt.joinToString(paramList, "&", "", "", -1, "...", pair -> rewriteState$lambda$2$lambda$1((Pair) pair));
        return base + queryOut + frag;
    }

    public static final CharSequence rewriteState$lambda$2$lambda$1(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<destruct>");
        String n = (String) pair.component1();
        String v = (String) pair.component2();
        // A pair with an empty value is written as the bare name, so "flag=" comes back as "flag".
        // The rewritten state value always contains at least the '.' separator.
        if (v.length() == 0) {
            return n;
        }
        return n + "=" + v;
    }
}
