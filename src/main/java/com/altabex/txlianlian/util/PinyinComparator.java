/*
 * Orders sort models for an indexed list: a null letter counts as "#", and "#" sorts after every
 * real letter. Models that share a letter are ordered by the spelling CharacterParser gives for
 * their names, with a null name treated as empty.
 */
package com.altabex.txlianlian.util;

import com.altabex.txlianlian.bean.SortModel;

import java.util.Comparator;

/**
 * Orders sort models by their letter, "#" (not a letter) last, then by name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel a, SortModel b) {
        String la = a.getSortLetters() == null ? "#" : a.getSortLetters();
        String lb = b.getSortLetters() == null ? "#" : b.getSortLetters();
        if (la.equals(lb)) {
            String na = a.getName() == null ? "" : a.getName();
            String nb = b.getName() == null ? "" : b.getName();
            return CharacterParser.getInstance().getSpelling(na).compareTo(CharacterParser.getInstance().getSpelling(nb));
        }
        // Reached only when the letters differ, so at most one side is "#".
        if ("#".equals(la)) return 1;
        if ("#".equals(lb)) return -1;
        return la.compareTo(lb);
    }
}
