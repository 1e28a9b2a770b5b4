/*
 * Keeps a ranked list of at most maxEntries scores, each a map of string fields, and converts it
 * to and from an encoded string. addScore keeps the list in descending score order by rewriting
 * entries in place and pushing displaced values down. qualifies, isHighestScore, isBestForId and
 * getBestScore scan the same list, parsing each "score" field. countryCodes is a static lookup,
 * filled by the first instance and shared by all, from which addScore copies "country_desc".
 * deserialize replaces the list only when the decoded stream resolves nothing but lists, maps and
 * strings.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.PayloadEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HighScoreTable {
	
	/**
	 * Each map holds "name", "id", "country" and "score", plus "country_desc", "time" and "rank"
	 * where addScore sets them. The list is ordered highest score first, and ties keep the earlier
	 * entry above.
	 */
	protected ArrayList<HashMap<String,String>> entries;
	/**
	 * Caps the list length. Once the cap is reached, addScore discards the lowest value carried
	 * out of its loop, and qualifies requires beating some entry.
	 */
	protected int maxEntries = 15;
	/**
	 * Maps two-letter lowercase keys to three-letter codes. The map is static, so every table
	 * shares one copy.
	 */
	protected static TreeMap<String,String> countryCodes;

	public HighScoreTable() {
		entries = new ArrayList<HashMap<String, String>>();
		// The null check makes only the first constructed table fill the map; later tables reuse
		// the filled map.
		if (countryCodes == null) {
			countryCodes = new TreeMap<String, String>();
			countryCodes.put("af", "AFG");
			countryCodes.put("al", "ALB");
			countryCodes.put("dz", "DZA");
			countryCodes.put("as", "ASM");
			countryCodes.put("ad", "AND");
			countryCodes.put("ao", "AGO");
			countryCodes.put("ai", "AIA");
			countryCodes.put("aq", "ATA");
			countryCodes.put("ag", "ATG");
			countryCodes.put("ar", "ARG");
			countryCodes.put("am", "ARM");
			countryCodes.put("aw", "ABW");
			countryCodes.put("au", "AUS");
			countryCodes.put("at", "AUT");
			countryCodes.put("az", "AZE");
			countryCodes.put("bs", "BHS");
			countryCodes.put("bh", "BHR");
			countryCodes.put("bd", "BGD");
			countryCodes.put("bb", "BRB");
			countryCodes.put("by", "BLR");
			countryCodes.put("be", "BEL");
			countryCodes.put("bz", "BLZ");
			countryCodes.put("bj", "BEN");
			countryCodes.put("bm", "BMU");
			countryCodes.put("bt", "BTN");
			countryCodes.put("bo", "BOL");
			countryCodes.put("ba", "BIH");
			countryCodes.put("bw", "BWA");
			countryCodes.put("bv", "BVT");
			countryCodes.put("br", "BRA");
			countryCodes.put("io", "IOT");
			countryCodes.put("bn", "BRN");
			countryCodes.put("bg", "BGR");
			countryCodes.put("bf", "BFA");
			countryCodes.put("bi", "BDI");
			countryCodes.put("kh", "KHM");
			countryCodes.put("cm", "CMR");
			countryCodes.put("ca", "CAN");
			countryCodes.put("cv", "CPV");
			countryCodes.put("ky", "CYM");
			countryCodes.put("cf", "CAF");
			countryCodes.put("td", "TCD");
			countryCodes.put("cl", "CHL");
			countryCodes.put("cn", "CHN");
			countryCodes.put("cx", "CXR");
			countryCodes.put("cc", "CCK");
			countryCodes.put("co", "COL");
			countryCodes.put("km", "COM");
			countryCodes.put("cg", "COG");
			countryCodes.put("cd", "COD");
			countryCodes.put("ck", "COK");
			countryCodes.put("cr", "CRI");
			countryCodes.put("ci", "CIV");
			countryCodes.put("hr", "HRV");
			countryCodes.put("cu", "CUB");
			countryCodes.put("cy", "CYP");
			countryCodes.put("cz", "CZE");
			countryCodes.put("dk", "DNK");
			countryCodes.put("dj", "DJI");
			countryCodes.put("dm", "DMA");
			countryCodes.put("do", "DOM");
			countryCodes.put("tp", "TMP");
			countryCodes.put("ec", "ECU");
			countryCodes.put("eg", "EGY");
			countryCodes.put("sv", "SLV");
			countryCodes.put("gq", "GNQ");
			countryCodes.put("er", "ERI");
			countryCodes.put("ee", "EST");
			countryCodes.put("et", "ETH\u00a0");
			countryCodes.put("fk", "FLK");
			countryCodes.put("fo", "FRO");
			countryCodes.put("fj", "FJI");
			countryCodes.put("fi", "FIN");
			countryCodes.put("fr", "FRA");
			countryCodes.put("fx", "FXX");
			countryCodes.put("gf", "GUF");
			countryCodes.put("pf", "PYF");
			countryCodes.put("tf", "ATF");
			countryCodes.put("ga", "GAB");
			countryCodes.put("gm", "GMB");
			countryCodes.put("ge", "GEO");
			countryCodes.put("de", "DEU");
			countryCodes.put("gh", "GHA");
			countryCodes.put("gi", "GIB");
			countryCodes.put("gr", "GRC");
			countryCodes.put("gl", "GRL");
			countryCodes.put("gd", "GRD");
			countryCodes.put("gp", "GLP");
			countryCodes.put("gu", "GUM");
			countryCodes.put("gt", "GTM");
			countryCodes.put("gn", "GIN");
			countryCodes.put("gw", "GNB");
			countryCodes.put("gy", "GUY");
			countryCodes.put("ht", "HTI");
			countryCodes.put("hm", "HMD");
			countryCodes.put("va", "VAT");
			countryCodes.put("hn", "HND");
			countryCodes.put("hk", "HKG");
			countryCodes.put("hu", "HUN");
			countryCodes.put("is", "ISL");
			countryCodes.put("in", "IND");
			countryCodes.put("id", "IDN");
			countryCodes.put("ir", "IRN");
			countryCodes.put("iq", "IRQ");
			countryCodes.put("ie", "IRL");
			countryCodes.put("il", "ISR");
			countryCodes.put("it", "ITA");
			countryCodes.put("jm", "JAM");
			countryCodes.put("jp", "JPN");
			countryCodes.put("jo", "JOR");
			countryCodes.put("kz", "KAZ");
			countryCodes.put("ke", "KEN");
			countryCodes.put("ki", "KIR");
			countryCodes.put("kp", "PRK");
			countryCodes.put("kr", "KOR");
			countryCodes.put("kw", "KWT");
			countryCodes.put("kg", "KGZ");
			countryCodes.put("la", "LAO");
			countryCodes.put("lv", "LVA");
			countryCodes.put("lb", "LBN");
			countryCodes.put("ls", "LSO");
			countryCodes.put("lr", "LBR");
			countryCodes.put("ly", "LBY");
			countryCodes.put("li", "LIE");
			countryCodes.put("lt", "LTU");
			countryCodes.put("lu", "LUX");
			countryCodes.put("mo", "MAC");
			countryCodes.put("mk", "MKD");
			countryCodes.put("mg", "MDG");
			countryCodes.put("mw", "MWI");
			countryCodes.put("my", "MYS");
			countryCodes.put("mv", "MDV");
			countryCodes.put("ml", "MLI");
			countryCodes.put("mt", "MLT");
			countryCodes.put("mh", "MHL");
			countryCodes.put("mq", "MTQ");
			countryCodes.put("mr", "MRT");
			countryCodes.put("mu", "MUS");
			countryCodes.put("yt", "MYT");
			countryCodes.put("mx", "MEX");
			countryCodes.put("fm", "FSM");
			countryCodes.put("md", "MDA");
			countryCodes.put("mc", "MCO");
			countryCodes.put("mn", "MNG");
			countryCodes.put("ms", "MSR");
			countryCodes.put("ma", "MAR");
			countryCodes.put("mz", "MOZ");
			countryCodes.put("mm", "MMR");
			countryCodes.put("na", "NAM");
			countryCodes.put("nr", "NRU");
			countryCodes.put("np", "NPL");
			countryCodes.put("nl", "NLD");
			countryCodes.put("an", "ANT");
			countryCodes.put("nc", "NCL");
			countryCodes.put("nz", "NZL");
			countryCodes.put("ni", "NIC");
			countryCodes.put("ne", "NER");
			countryCodes.put("ng", "NGA");
			countryCodes.put("nu", "NIU");
			countryCodes.put("nf", "NFK");
			countryCodes.put("mp", "MNP");
			countryCodes.put("no", "NOR");
			countryCodes.put("om", "OMN");
			countryCodes.put("pk", "PAK");
			countryCodes.put("pw", "PLW");
			countryCodes.put("pa", "PAN");
			countryCodes.put("pg", "PNG");
			countryCodes.put("py", "PRY");
			countryCodes.put("pe", "PER");
			countryCodes.put("ph", "PHL");
			countryCodes.put("pn", "PCN");
			countryCodes.put("pl", "POL");
			countryCodes.put("pt", "PRT");
			countryCodes.put("pr", "PRI");
			countryCodes.put("qa", "QAT");
			countryCodes.put("re", "REU");
			countryCodes.put("ro", "ROM");
			countryCodes.put("ru", "RUS");
			countryCodes.put("rw", "RWA");
			countryCodes.put("kn", "KNA");
			countryCodes.put("lc", "LCA");
			countryCodes.put("vc", "VCT");
			countryCodes.put("ws", "WSM");
			countryCodes.put("sm", "SMR");
			countryCodes.put("st", "STP");
			countryCodes.put("sa", "SAU");
			countryCodes.put("sn", "SEN");
			countryCodes.put("sc", "SYC");
			countryCodes.put("sl", "SLE");
			countryCodes.put("sg", "SGP");
			countryCodes.put("sk", "SVK");
			countryCodes.put("si", "SVN");
			countryCodes.put("sb", "SLB");
			countryCodes.put("so", "SOM");
			countryCodes.put("za", "ZAF");
			countryCodes.put("gs", "SGS");
			countryCodes.put("es", "ESP");
			countryCodes.put("lk", "LKA");
			countryCodes.put("sh", "SHN");
			countryCodes.put("pm", "SPM");
			countryCodes.put("sd", "SDN");
			countryCodes.put("sr", "SUR");
			countryCodes.put("sj", "SJM");
			countryCodes.put("sz", "SWZ");
			countryCodes.put("se", "SWE");
			countryCodes.put("ch", "CHE");
			countryCodes.put("sy", "SYR");
			countryCodes.put("tw", "TWN");
			countryCodes.put("tj", "TJK");
			countryCodes.put("tz", "TZA");
			countryCodes.put("th", "THA");
			countryCodes.put("tg", "TGO");
			countryCodes.put("tk", "TKL");
			countryCodes.put("to", "TON");
			countryCodes.put("tt", "TTO");
			countryCodes.put("tn", "TUN");
			countryCodes.put("tr", "TUR");
			countryCodes.put("tm", "TKM");
			countryCodes.put("tc", "TCA");
			countryCodes.put("tv", "TUV");
			countryCodes.put("ug", "UGA");
			countryCodes.put("ua", "UKR");
			countryCodes.put("ae", "ARE");
			countryCodes.put("gb", "GBR");
			countryCodes.put("us", "USA");
			countryCodes.put("um", "UMI");
			countryCodes.put("uy", "URY");
			countryCodes.put("uz", "UZB");
			countryCodes.put("vu", "VUT");
			countryCodes.put("ve", "VEN");
			countryCodes.put("vn", "VNM");
			countryCodes.put("vg", "VGB");
			countryCodes.put("vi", "VIR");
			countryCodes.put("wf", "WLF");
			countryCodes.put("eh", "ESH");
			countryCodes.put("ye", "YEM");
			countryCodes.put("zm", "ZMB");
			countryCodes.put("zw", "ZWE\u00a0");
		}
	}

	public final boolean isEmpty() {
		return entries.isEmpty();
	}
	
	/**
	 * Returns the backing list itself, so later addScore or deserialize calls show through. The
	 * wildcard element type lets callers read entries but not add typed ones.
	 */
	public List<? extends Map<String,?>> getEntries() {
		return entries;
	}
	
	/**
	 * A table below the cap accepts any score, even zero or negative. A full table needs a score
	 * strictly above at least one entry: with a lowest score of 100, a score of 100 fails and 101
	 * passes.
	 */
	public final boolean qualifies(int score) {
		if (entries.size() >= maxEntries) {
			Iterator<HashMap<String,String>> entryIterator = entries.iterator();
			while (entryIterator.hasNext()) {
				HashMap<String,String> currentEntry = entryIterator.next();
				int otherScore = Integer.parseInt(currentEntry.get("score"));
				if (score > otherScore) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * True when no entry is strictly higher, so an empty table or a tie with the top score both
	 * count as highest.
	 */
	public final boolean isHighestScore(int score) {
		Iterator<HashMap<String,String>> entryIterator = entries.iterator();
		while (entryIterator.hasNext()) {
			HashMap<String,String> currentEntry = entryIterator.next();
			int otherScore = Integer.parseInt(currentEntry.get("score"));
			if (score < otherScore)
				return false;
		}
		return true;
	}
	
	/**
	 * False only when an entry with the same id already holds a strictly higher score; entries
	 * with other ids are ignored. id must be non-null, since id.equals is called for every entry.
	 */
	public final boolean isBestForId(String id, int score) {
		Iterator<HashMap<String,String>> entryIterator = entries.iterator();
		while (entryIterator.hasNext()) {
			HashMap<String,String> currentEntry = entryIterator.next();
			int otherScore = Integer.parseInt(currentEntry.get("score"));
			String otherId = currentEntry.get("id");
			if (score < otherScore && id.equals(otherId))
				return false;
		}
		return true;		
	}
	
	public final int size() {
		return entries.size();
	}
	
	/**
	 * index is a list position, 0 for the top score; an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public final String getName(int index) {
		return entries.get(index).get("name");
	}
	
	public final String getId(int index) {
		return entries.get(index).get("id");
	}
	
	public final String getCountry(int index) {
		return entries.get(index).get("country");
	}

	/**
	 * Changes only "country"; "country_desc" keeps the description derived from the previous code.
	 */
	public final void setCountry(int index, String code) {
		entries.get(index).put("country", code);
	}
	
	@SuppressWarnings("null")
	public final void addScore(String id, String name, String country, int score) {
		// Each time the incoming score beats an entry, that entry takes the incoming values and
		// its old values become the incoming ones, so the rest of the pass carries the displaced
		// score downward. For example, with scores 300, 200, 100, adding 250 rewrites the second
		// entry to 250 and carries 200. That rewrites the third entry to 200 and carries 100,
		// which is then appended. Equal scores do not displace, so a tie lands below the existing
		// entry.
		for (HashMap<String,String> entry : entries) {
			int otherScore = Integer.parseInt(entry.get("score"));
			if (score > otherScore) {
				String otherId, otherName, otherCountry;
				otherId = entry.get("id");
				otherName = entry.get("name");
				otherCountry = entry.get("country");
				entry.put("score", ""+score);
				entry.put("name", name);
				entry.put("id", id);
				entry.put("country", country);
				// A code missing from the lookup removes the old description, so the entry does
				// not keep the previous holder's country_desc.
				if (countryCodes.containsKey(country))
					entry.put("country_desc", countryCodes.get(country));
				else
					entry.remove("country_desc");
				// getTime() is in milliseconds, so dividing by 3,600,000 gives whole hours since
				// the epoch; 7,200,000 ms becomes "2". Only rewritten entries get a time; an
				// appended entry has none.
				entry.put("time", "" + new Date().getTime() / (1000 * 60 * 60));
				// The displaced values become the candidate for the remaining entries and for the
				// final append.
				score = otherScore;
				id = otherId;
				name = otherName;
				country = otherCountry;
			}
		}
		// If the list is full, the carried values are discarded. This is either the new score,
		// when it beat no entry, or the old lowest entry it pushed out.
		if (entries.size() < maxEntries) {
			HashMap<String,String> entry = new HashMap<String,String>();
			// The rank is fixed at append time and stays with that list position, because later
			// inserts rewrite map contents in place instead of moving maps.
			entry.put("rank", "" + (entries.size() + 1));
			entry.put("name", name);
			entry.put("id", id);
			entry.put("country", country);
			if (countryCodes.containsKey(country))
				entry.put("country_desc", countryCodes.get(country));
			// A negative carried score is stored as an empty string instead of a number.
			entry.put("score", (score >= 0) ? "" + score : "");
			entries.add(entry);
		}
	}

	/**
	 * Creates an encoded version of the HighScoreTable
	 * @return String containing the high-scores
	 */
	public final String serialize() {
		// Writes the whole list with standard Java serialization, then encodes the bytes with
		// PayloadEncoder. On an IOException the trace is printed and whatever bytes were written
		// are still encoded.
		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		ObjectOutputStream s;
		try {
			s = new ObjectOutputStream(fos);
			s.writeObject(entries);
		} catch (IOException e) {
			e.printStackTrace();
		}
		PayloadEncoder encoder = new PayloadEncoder(fos.toByteArray());
		return encoder.toEncodedString();
	}


	@SuppressWarnings("unchecked")
	public final void deserialize(String defaultEntries) {
		// The string is decoded by PayloadEncoder, and the bytes are read back with Java
		// deserialization.
		PayloadEncoder encoder = new PayloadEncoder(defaultEntries);
		ByteArrayInputStream fis = new ByteArrayInputStream(encoder.getData());
		ObjectInputStream is;
		try {
			is = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// Only ArrayList, HashMap and String may be resolved, and any other class
					// descriptor throws InvalidClassException before that class is loaded. The
					// list and maps carry their own descriptors, while strings are written inline
					// without a class lookup, so valid table data needs no other class.
					String className = desc.getName();
					if (!className.equals(ArrayList.class.getName())
							&& !className.equals(HashMap.class.getName())
							&& !className.equals(String.class.getName()))
						throw new InvalidClassException(className, "Unexpected class in high-score data");
					return super.resolveClass(desc);
				}
			};
			// entries is replaced only when readObject returns. Every failure path below prints
			// the trace and keeps the previous list.
			entries = (ArrayList<HashMap<String,String>>) is.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the highest score among entries whose "name" equals name. Because best starts at 0,
	 * the result is 0 when nothing matches or every match is 0 or below. Unlike isBestForId,
	 * entries are matched by name, not by id.
	 */
	public final int getBestScore(String name) {
		int best = 0;
		Iterator<HashMap<String,String>> entryIterator = entries.iterator();
		while (entryIterator.hasNext()) {
			HashMap<String,String> currentEntry = entryIterator.next();
			int otherScore = Integer.parseInt(currentEntry.get("score"));
			String otherName = currentEntry.get("name");
			if (best < otherScore && name.equals(otherName))
				best = otherScore;
		}
		return best;		
	}

}
