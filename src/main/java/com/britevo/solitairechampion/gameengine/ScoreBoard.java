/*
 * Fills the inherited entries list with high-score rows from XML or tab-separated text, each row a
 * map of string fields, and writes the rows back as tab-separated lines. The XML loader appends
 * rows in document order without sorting or ranking. The text parser appends rows, sorts them from
 * the highest score down, numbers ranks from one and trims the list. serializeText writes only
 * name, id, country and score, so the country description and rank are rebuilt on the next parse.
 */
package com.britevo.solitairechampion.gameengine;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A table of high scores
 * <p/>
 * This implementation allows for loading and saving to the following format:
 * Player Name\tID\tCountry\tScore\n
 * Player Name\tID\tCountry\tScore\n
 * ....
 * <p/>
 * Do not use tabs or newlines in player names
 */
public final class ScoreBoard extends HighScoreTable {

    /**
     * Load scores from some data-source in xml format
     *
     * @param is the input stream to load from
     */
    public void loadScores(final InputStream is) {
        // External general and parameter entities are switched off before the builder is made, so
        // the parse does not pull in outside content; a parser lacking these features carries on
        // with its defaults.
        final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (final ParserConfigurationException e) {
            // The parser does not support these features
        }
        try {

            final DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            final Document doc = dBuilder.parse(is);

            // Merges adjacent text nodes so that later reads see whole values.
            doc.getDocumentElement().normalize();

            // Finds score elements at any depth under the root, and each one yields one row.
            final NodeList nList = doc.getDocumentElement().getElementsByTagName("score");

            for (int temp = 0; temp < nList.getLength(); temp++) {
                final Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    final Element eElement = (Element) nNode;
                    final String name = eElement.getAttribute("name");
                    final String country = eElement.getAttribute("country");
                    final String id = eElement.getAttribute("id");
                    // A missing attribute comes back as an empty string rather than null, so every
                    // row has all four keys.
                    final String score = eElement.getAttribute("value");

                    final HashMap<String, String> map = new HashMap<String, String>();

                    name.replace("&lt;", "<");
                    name.replace("&gt;", ">");
                    name.replace("&amp;", "&");
                    name.replace("&quot;", "\"");
                    name.replace("&apos;", "'");

                    map.put("name", name);
                    map.put("id", id);
                    map.put("country", country);
                    map.put("score", "" + score);

                    // Rows are appended after any rows already present, and nothing is sorted or
                    // ranked here.
                    entries.add(map);
                }
            }
        } catch (final Exception e) {
            // Any parse or read failure is printed, and the rows added before it stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Load scores from some data-source in tab-delimited format
     *
     * @param data the serialized text data to load
     */
    public List<? extends Map<String, ?>> parseScores(final String data) {
        final Scanner in = new Scanner(data);

        // Counts the rows accepted from this text; the trim below uses this count.
        int keep = 0;
        while (in.hasNextLine()) {
            // Expecting Player Name\tID\tCountry\tScore\n
            final String line = in.nextLine();
            final String[] parts = line.split("\t");
            // Lines with anything other than exactly four fields are skipped; split drops trailing
            // empty strings, so a line ending in an empty score gives three parts and is dropped.
            if (parts.length == 4) {
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", parts[0]);
                map.put("id", parts[1]);
                map.put("country", parts[2]);

                // The description is added only for codes found in countryCodes.
                if (countryCodes.containsKey(parts[2])) {
                    map.put("country_desc", countryCodes.get(parts[2]));
                }
                map.put("score", parts[3]);
                entries.add(map);
                keep++;
            }
        }

        // ScoreComparator puts the highest score first, and the sort is stable, so equal scores
        // keep their order; a non-numeric score makes the comparator throw out of this method.
        Collections.sort(entries, new ScoreComparator());

        // Ranks run 1, 2, 3 by position after sorting, so tied scores still get distinct ranks.
        int temp = 1;
        for (Map<String, String> map : entries) {
            map.put("rank", "" + temp);
            temp++;
        }

        // Cuts the list to as many rows as this text supplied, dropping the lowest; e.g. with 5
        // earlier rows and 3 parsed lines, all 8 are sorted and ranked, then the bottom 5 go,
        // leaving the top 3.
        while (entries.size() > keep && entries.size() > 0) {
            entries.remove(entries.size() - 1);
        }
        return entries;
    }

    /**
     * @return the serialized score data to save
     */
    public String serializeText() {
        // Rows use the platform line separator; Scanner's nextLine accepts either common line
        // ending when the text is parsed again.
        final StringBuilder ret = new StringBuilder();
        for (Map<String, String> map : entries) {
            // tab-separate Player Name\tID\tCountry\tScore\n
            ret.append(map.get("name")).append('\t').append(map.get("id")).append('\t').
                    append(map.get("country")).append('\t').append(map.get("score")).append(
                    System.getProperty("line.separator"));
        }

        return ret.toString();
    }

    @Override
    public List<? extends Map<String, ?>> getEntries() {
        // Returns the live list rather than a copy, so callers see later loads and trims.
        return entries;
    }
}
