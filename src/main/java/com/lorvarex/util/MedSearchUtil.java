/*
 * Searches a list of medication names for a query, first by substring and, when that finds
 * nothing, by a fuzzy score. The static searchMode is reset to NORMAL on each call and moves to
 * FUZZY and then EMPTY as each stage comes back empty. Display names come from the Apothecary of
 * MangoORM. A listener, when given, is cast to MedSearchResultsView to receive a map describing
 * the outcome.
 */
package com.lorvarex.util;

import android.text.TextUtils;

import androidx.core.util.Pair;

import app.background.PrefixFirstComparator;
import app.background.ScoreDescendingComparator;

import com.lorvarex.domain.Apothecary;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.meds.MedSearchResultsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MedSearchUtil {
    public enum SearchMode {
        NORMAL,
        FUZZY,
        EMPTY;
    }

    private static final double kFirstCharMatchScore = 0.8;
    private static final double kNextWordMatchScore = 1.0;
    private static final double kDistanceScore = 0.2;
    private static final double kLevenshteinDistanceScore = 0.3;
    private static final double kFirstLetterBonus = 0.15;

    public static SearchMode searchMode;

    public interface SearchModeChangedListener {

    }

    /**
     * query must not be null, since normalizeQuery uppercases it; entries are compared unchanged
     * with the normalized query, so only entries already in that form can match.
     */
    public static List<String> search(String query, SearchModeChangedListener listener, List<String> medications) {
        List<String> results = new ArrayList<String>();
        String normalizedQuery = normalizeQuery(query);
        HashMap<String, Object> hits = new HashMap<>();

        // Reset here so a mode left over from an earlier call never decides this one.
        searchMode = SearchMode.NORMAL;
        if (normalizedQuery.length() > 0) {
            if (searchMode == SearchMode.NORMAL) {
                List<Pair<String, String>> matches = new ArrayList<>();
                Apothecary apothecary = MangoORM.getApothecary();

                for (String normalizedName : medications) {
                    if (normalizedName != null && normalizedName.contains(normalizedQuery)) {
                        matches.add(new Pair<>(normalizedName, apothecary.getNameFromNormalizedName(normalizedName)));
                    }
                }

                // Sorted with a PrefixFirstComparator built from the normalized query, so output
                // order follows that comparator.
                Collections.sort((List) matches, new PrefixFirstComparator(normalizedQuery));

                for (Pair<String, String> result : matches) {
                    // Falls back to the normalized name when the Apothecary gives no display name.
                    results.add(TextUtils.isEmpty(result.second) ? result.first : result.second);
                }

                if (results.size() == 0) {
                    searchMode = SearchMode.FUZZY;
                }
            }

            if (searchMode == SearchMode.FUZZY) {
                List<Pair<String, Double>> scored = new ArrayList<>();
                Apothecary apothecary = MangoORM.getApothecary();

                for (String normalizedName : medications) {
                    double score = computeScore(normalizedName, normalizedQuery);

                    // Only candidates scoring above 0.2 are kept; ScoreDescendingComparator then
                    // orders them.
                    if (score > 0.2) {
                        scored.add(new Pair<String, Double>(normalizedName, score));
                    }
                }

                Collections.sort(scored, ScoreDescendingComparator.INSTANCE);

                results = new ArrayList<>(scored.size());
                for (Pair<String, Double> result : scored) {
                    results.add(apothecary.getNameFromNormalizedName(result.first));
                }

                if (results.size() == 0) {
                    searchMode = SearchMode.EMPTY;
                }
            }

            // The map carries the final mode, the result count and the raw, unnormalized query; an
            // empty query instead hands the listener an empty map.
            if (listener != null) {
                hits.put("search_mode", searchMode);
                hits.put("result_size", results.size());
                hits.put("query", query);
                ((MedSearchResultsView) listener).applySearchMode(hits);
            }
        } else {
            searchMode = SearchMode.NORMAL;
            if (listener != null) {
                ((MedSearchResultsView) listener).applySearchMode(hits);
            }
        }

        return results;
    }

    public static String normalizeQuery(String query) {
        return Util.nonAlphanumericPattern.matcher(query.toUpperCase()).replaceAll("");
    }

    /**
     * Walks each query character through the remaining tail of the candidate: a hit at the tail's
     * start earns 0.8, a later hit 0.2, and the tail is cut just past each hit. The sum is
     * averaged with itself scaled by query length over candidate length, then gains 0.15 if the
     * first character hit at the start and the result stays under 1.0, and is capped at 1.0. For
     * METFORMIN and MTN: 1.2, scaled by 3/9 to 0.4, averaged to 0.8, plus 0.15 gives 0.95.
     */
    private static double computeScore(String candidate, String query) {
        double score = 0.0, scoreByDistance = 0.0;
        int qLen = candidate.length();
        String word = candidate;

        if (query.length() != 0) {
            if (candidate.equalsIgnoreCase(query)) {
                score = 1.0;
            } else {
                double posScore = 0;
                boolean firstLetterMatch = false;

                for (int i = 0; i < query.length(); i++) {
                    String qChar = query.substring(i, i + 1);
                    int pos = word.indexOf(qChar);

                    if (pos != -1) {
                        double sc;

                        if (pos == 0) {
                            sc = kFirstCharMatchScore;

                            if (i == 0) {
                                firstLetterMatch = true;
                            }
                        } else {
                            if (pos > 0 && word.substring(pos - 1, pos).equals("")) {
                                sc = kNextWordMatchScore;
                            } else {
                                sc = kDistanceScore;
                            }
                        }
                        posScore += sc;

                        if (pos + 1 <= word.length()) {
                            word = word.substring(pos + 1);
                        }
                    } else {
                        // Character not found: fall back to the edit distance of the whole strings
                        int lev = levenshteinDistance(candidate, query);
                        // A missed character ends the walk: more than 3 edits between the whole
                        // strings rejects the candidate, as IBUPROFEN and IBUX do at 6; otherwise
                        // 0.3 is added to the partial sum.
                        if (lev > 3) {
                            return 0.0;
                        }
                        posScore += kLevenshteinDistanceScore;
                        break;
                    }
                }

                scoreByDistance = (float) posScore * ((double) query.length() / qLen);
                score = (posScore + scoreByDistance) / 2.0f;

                if (firstLetterMatch && score + kFirstLetterBonus < 1.0) {
                    score += kFirstLetterBonus;
                }

                if (score > 1.0) score = 1.0;

            }
        }
        return score;
    }

    // Edit distance, keeping only two rows of the matrix
    private static int levenshteinDistance(String candidate, String query) {
        // Rows follow the query and columns the candidate; previous starts as 0..n, the cost of
        // building each candidate prefix from nothing, and after each row the arrays swap so
        // previous holds the latest row.
        int columns = candidate.length() + 1;
        int rows = query.length() + 1;
        int[] previous = new int[columns];
        int[] current = new int[columns];
        for (int col = 0; col < columns; col++) {
            previous[col] = col;
        }
        for (int row = 1; row < rows; row++) {
            current[0] = row;
            for (int col = 1; col < columns; col++) {
                int cost = candidate.charAt(col - 1) == query.charAt(row - 1) ? 0 : 1;
                current[col] = Math.min(Math.min(previous[col] + 1, current[col - 1] + 1), previous[col - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[columns - 1];
    }

}
