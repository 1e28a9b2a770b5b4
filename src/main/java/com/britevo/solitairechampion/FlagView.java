package com.britevo.solitairechampion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.TreeMap;

/**
 * Draws one country flag cropped from a shared sprite sheet of 40 by 25 pixel cells, ten per row.
 */
public class FlagView extends ImageView
{
	
	/**
	 * Static and filled once, so every FlagView shares one table. Keys are lowercase two-letter
	 * codes, and values are cell indexes in the sheet.
	 */
	private static TreeMap<String, Integer> countryCodes;
	
	/**
	 * Decoded once and shared by all FlagViews.
	 */
	private static Bitmap flagSheet;
	
	private String countryCode;
	
	private Paint paint = new Paint();
	
	private Rect source = new Rect();
	
	private Rect dest = new Rect();

	public FlagView(Context context)
	{
		super(context);
		
		setup(context);
	}
	
	public FlagView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		
		setup(context);
	}
	
	public FlagView(Context context, AttributeSet attributeSet, int styleId)
	{
		super(context, attributeSet, styleId);
		
		setup(context);
	}
	
	private void setup(Context context)
	{
		// Each value must match its cell position in the flags drawable. A new code needs its own
		// cell there.
		if (countryCodes == null)
		{
			countryCodes = new TreeMap<String, Integer>();
			countryCodes.put("af", 0); //AFGHANISTAN 
			countryCodes.put("al", 1); //ALBANIA 
			countryCodes.put("dz", 2); //ALGERIA 
			countryCodes.put("as", 3); //AMERICAN SAMOA 
			countryCodes.put("ad", 4); //ANDORRA 
			countryCodes.put("ao", 5); //ANGOLA 
			countryCodes.put("ai", 6); //ANGUILLA 
			countryCodes.put("ag", 7); //ANTIGUA AND BARBUDA 
			countryCodes.put("ar", 8); //ARGENTINA 
			countryCodes.put("am", 9); //ARMENIA 
			countryCodes.put("aw", 10); //ARUBA
			countryCodes.put("au", 11); //AUSTRALIA 
			countryCodes.put("at", 12); //AUSTRIA 
			countryCodes.put("az", 13); //AZERBAIJAN 
			countryCodes.put("bs", 14); //BAHAMAS 
			countryCodes.put("bh", 15); //BAHRAIN 
			countryCodes.put("bd", 16); //BANGLADESH 
			countryCodes.put("bb", 17); //BARBADOS 
			countryCodes.put("by", 18); //BELARUS 
			countryCodes.put("be", 19); //BELGIUM 
			countryCodes.put("bz", 20); //BELIZE 
			countryCodes.put("bj", 21); //BENIN 
			countryCodes.put("bm", 22); //BERMUDA 
			countryCodes.put("bt", 23); //BHUTAN 
			countryCodes.put("bo", 24); //BOLIVIA 
			countryCodes.put("ba", 25); //BOSNIA AND HERZEGOWINA 
			countryCodes.put("bw", 26); //BOTSWANA 
			countryCodes.put("br", 27); //BRAZIL 
			countryCodes.put("vg", 28); //BRITISH VIRGIN ISLANDS 
			countryCodes.put("bn", 29); //BRUNEI DARUSSALAM 
			countryCodes.put("bg", 30); //BULGARIA 
			countryCodes.put("bf", 31); //BURKINA FASO 
			countryCodes.put("bi", 32); //BURUNDI 
			countryCodes.put("kh", 33); //CAMBODIA 
			countryCodes.put("cm", 34); //CAMEROON 
			countryCodes.put("ca", 35); //CANADA
			countryCodes.put("cv", 36); //CAPE VERDE 
			countryCodes.put("ky", 37); //CAYMAN ISLANDS 
			countryCodes.put("cf", 38); //CENTRAL AFRICAN REPUBLIC 
			countryCodes.put("td", 39); //CHAD 
			countryCodes.put("cl", 40); //CHILE 
			countryCodes.put("cn", 41); //CHINA  
			countryCodes.put("cx", 42); //CHRISTMAS ISLAND 
			countryCodes.put("co", 43); //COLOMBIA 
			countryCodes.put("km", 44); //COMOROS 
			countryCodes.put("ck", 45); //COOK ISLANDS 
			countryCodes.put("cr", 46); //COSTA RICA 
			countryCodes.put("ci", 47); //COTE D`IVOIRE (IVORY COAST) 
			countryCodes.put("hr", 48); //CROATIA 
			countryCodes.put("cu", 49); //CUBA 
			countryCodes.put("cy", 50); //CYPRUS 
			countryCodes.put("cz", 51); //CZECH REPUBLIC 
			countryCodes.put("cd", 52); //DR CONGO 
			countryCodes.put("dk", 53); //DENMARK 
			countryCodes.put("dj", 54); //DJIBOUTI 
			countryCodes.put("dm", 55); //DOMINICA 
			countryCodes.put("do", 56); //DOMINICAN REPUBLIC 
			countryCodes.put("ec", 57); //ECUADOR 
			countryCodes.put("eg", 58); //EGYPT 
			countryCodes.put("sv", 59); //EL SALVADOR 
			countryCodes.put("gq", 60); //EQUATORIAL GUINEA 
			countryCodes.put("er", 61); //ERITREA 
			countryCodes.put("ee", 62); //ESTONIA 
			countryCodes.put("et", 63); //ETHIOPIA 
			countryCodes.put("fk", 64); //FALKLAND ISLANDS 
			countryCodes.put("fo", 65); //FAROE ISLANDS 
			countryCodes.put("fj", 66); //FIJI 
			countryCodes.put("fi", 67); //FINLAND 
			countryCodes.put("fr", 68); //FRANCE 
			countryCodes.put("pf", 69); //FRENCH POLYNESIA 
			countryCodes.put("ga", 70); //GABON 
			countryCodes.put("gm", 71); //GAMBIA 
			countryCodes.put("ge", 72); //GEORGIA 
			countryCodes.put("de", 73); //GERMANY
			countryCodes.put("gh", 74); //GHANA 
			countryCodes.put("gi", 75); //GIBRALTAR 
			countryCodes.put("gr", 76); //GREECE 
			countryCodes.put("gl", 77); //GREENLAND 
			countryCodes.put("gd", 78); //GRENADA 
			countryCodes.put("gu", 79); //GUAM 
			countryCodes.put("gt", 80); //GUATEMALA 
			countryCodes.put("gn", 81); //GUINEA 
			countryCodes.put("gw", 82); //GUINEA-BISSAU 
			countryCodes.put("gy", 83); //GUYANA 
			countryCodes.put("ht", 84); //HAITI 
			countryCodes.put("hn", 85); //HONDURAS 
			countryCodes.put("hk", 86); //HONG KONG 
			countryCodes.put("hu", 87); //HUNGARY  
			countryCodes.put("is", 88); //ICELAND 
			countryCodes.put("in", 89); //INDIA 
			countryCodes.put("id", 90); //INDONESIA 
			countryCodes.put("ir", 91); //IRAN 
			countryCodes.put("iq", 92); //IRAQ 
			countryCodes.put("ie", 93); //IRELAND 
			countryCodes.put("il", 94); //ISRAEL 
			countryCodes.put("it", 95); //ITALY
			countryCodes.put("jm", 96); //JAMAICA 
			countryCodes.put("jp", 97); //JAPAN 
			countryCodes.put("jo", 98); //JORDAN 
			countryCodes.put("kz", 99); //KAZAKHSTAN 
			countryCodes.put("ke", 100);
			countryCodes.put("ki", 101);
			countryCodes.put("kw", 102); //KUWAIT 
			countryCodes.put("kg", 103); //KYRGYZSTAN 
			countryCodes.put("la", 104); //LAOS 
			countryCodes.put("lv", 105); //LATVIA 
			countryCodes.put("lb", 106); //LEBANON 
			countryCodes.put("ls", 107); //LESOTHO 
			countryCodes.put("lr", 108); //LIBERIA 
			countryCodes.put("ly", 109); //LIBYA 
			countryCodes.put("li", 110); //LIECHTENSTEIN 
			countryCodes.put("lt", 111); //LITHUANIA 
			countryCodes.put("lu", 112); //LUXEMBOURG 
			countryCodes.put("mk", 113); //MACEDONIA 
			countryCodes.put("mg", 114); //MADAGASCAR 
			countryCodes.put("mw", 115); //MALAWI 
			countryCodes.put("my", 116); //MALAYSIA 
			countryCodes.put("mv", 117); //MALDIVES 
			countryCodes.put("ml", 118); //MALI 
			countryCodes.put("mt", 119); //MALTA 
			countryCodes.put("mh", 120); //MARSHALL ISLANDS 
			countryCodes.put("mq", 121); //MARTINIQUE 
			countryCodes.put("mr", 122); //MAURITANIA 
			countryCodes.put("mu", 123); //MAURITIUS 
			countryCodes.put("mx", 124); //MEXICO 
			countryCodes.put("fm", 125); //MICRONESIA 
			countryCodes.put("md", 126); //MOLDOVA 
			countryCodes.put("mc", 127); //MONACO 
			countryCodes.put("mn", 128); //MONGOLIA 
			countryCodes.put("ms", 129); //MONTSERRAT 
			countryCodes.put("ma", 130); //MOROCCO 
			countryCodes.put("mz", 131); //MOZAMBIQUE 
			countryCodes.put("mm", 132); //MYANMAR 
			countryCodes.put("na", 133); //NAMIBIA 
			countryCodes.put("nr", 134); //NAURU 
			countryCodes.put("np", 135); //NEPAL 
			countryCodes.put("nl", 136); //NETHERLANDS 
			countryCodes.put("an", 137); //NETHERLANDS ANTILLES 
			countryCodes.put("nz", 138); //NEW ZEALAND 
			countryCodes.put("ni", 139); //NICARAGUA 
			countryCodes.put("ne", 140); //NIGER 
			countryCodes.put("ng", 141); //NIGERIA 
			countryCodes.put("nu", 142); //NIUE 
			countryCodes.put("nf", 143); //NORFOLK ISLANDS 
			countryCodes.put("kp", 144); //NORTH KOREA 
			countryCodes.put("no", 145); //NORWAY 
			countryCodes.put("om", 146); //OMAN 
			countryCodes.put("pk", 147); //PAKISTAN 
			countryCodes.put("pw", 148); //PALAU 
			countryCodes.put("pa", 149); //PANAMA 
			countryCodes.put("pg", 150); //PAPUA NEW GUINEA 
			countryCodes.put("py", 151); //PARAGUAY 
			countryCodes.put("pe", 152); //PERU 
			countryCodes.put("ph", 153); //PHILIPPINES 
			countryCodes.put("pn", 154); //PITCAIRN ISLAND 
			countryCodes.put("pl", 155); //POLAND 
			countryCodes.put("pt", 156); //PORTUGAL 
			countryCodes.put("pr", 157); //PUERTO RICO 
			countryCodes.put("qa", 158); //QATAR 
			countryCodes.put("cg", 159); //REPUBLIC OF CONGO 
			countryCodes.put("ro", 160); //ROMANIA 
			countryCodes.put("ru", 161); //RUSSIAN FEDERATION 
			countryCodes.put("rw", 162); //RWANDA 
			countryCodes.put("kn", 163); //SAINT KITTS AND NEVIS 
			countryCodes.put("lc", 164); //SAINT LUCIA 
			countryCodes.put("pm", 165); //SAINT PIERRE AND MIQUELON 
			countryCodes.put("vc", 166); //SAINT VINCENT AND THE GRENADINES 
			countryCodes.put("ws", 167); //SAMOA 
			countryCodes.put("sm", 168); //SAN MARINO 
			countryCodes.put("st", 169); //SAO TOME AND PRINCIPE 
			countryCodes.put("sa", 170); //SAUDI ARABIA 
			countryCodes.put("sn", 171); //SENEGAL 
			countryCodes.put("sc", 172); //SEYCHELLES 
			countryCodes.put("sl", 173); //SIERRA LEONE 
			countryCodes.put("sg", 174); //SINGAPORE 
			countryCodes.put("sk", 175); //SLOVAKIA 
			countryCodes.put("si", 176); //SLOVENIA 
			countryCodes.put("sb", 177); //SOLOMON ISLANDS 
			countryCodes.put("so", 178); //SOMALIA 
			countryCodes.put("za", 179); //SOUTH AFRICA 
			countryCodes.put("gs", 180); //SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS 
			countryCodes.put("kr", 181); //SOUTH KOREA 
			countryCodes.put("es", 182); //SPAIN
			countryCodes.put("lk", 183); //SRI LANKA 
			countryCodes.put("sd", 184); //SUDAN 
			countryCodes.put("sr", 185); //SURINAME 
			countryCodes.put("sz", 186); //SWAZILAND 
			countryCodes.put("se", 187); //SWEDEN 
			countryCodes.put("ch", 188); //SWITZERLAND 
			countryCodes.put("sy", 189); //SYRIA 
			countryCodes.put("tw", 190); //TAIWAN 
			countryCodes.put("tj", 191); //TAJIKISTAN 
			countryCodes.put("tz", 192); //TANZANIA 
			countryCodes.put("th", 193); //THAILAND 
			countryCodes.put("tp", 194); //TIMOR 
			countryCodes.put("tg", 195); //TOGO 
			countryCodes.put("to", 196); //TONGA 
			countryCodes.put("tt", 197); //TRINIDAD AND TOBAGO 
			countryCodes.put("tn", 198); //TUNISIA 
			countryCodes.put("tr", 199); //TURKEY 
			countryCodes.put("tm", 200); //TURKMENISTAN 
			countryCodes.put("tc", 201); //TURKS AND CAICOS ISLANDS 
			countryCodes.put("tv", 202); //TUVALU 
			countryCodes.put("ug", 203); //UGANDA 
			countryCodes.put("ua", 204); //UKRAINE 
			countryCodes.put("gb", 205); //UNITED KINGDOM 
			countryCodes.put("us", 206); //UNITED STATES OF AMERICA 
			countryCodes.put("uy", 207); //URUGUAY 
			countryCodes.put("vi", 208); //US VIRGIN ISLANDS 
			countryCodes.put("uz", 209); //UZBEKISTAN 
			countryCodes.put("vu", 210); //VANUATU 
			countryCodes.put("va", 211); //VATICAN 
			countryCodes.put("ve", 212); //VENEZUELA 
			countryCodes.put("vn", 213); //VIETNAM 
			countryCodes.put("wf", 214); //WALLIS AND FUTUNA ISLANDS 
			countryCodes.put("ye", 215); //YEMEN 
			countryCodes.put("zm", 216); //ZAMBIA 
			countryCodes.put("zw", 217); //ZIMBABWE 
		}

		if (flagSheet == null)
			flagSheet = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.flags);
		// Gives the ImageView the whole sheet. onDraw never calls super, so only the cropped cell
		// is ever painted.
		setImageBitmap(flagSheet);
	}
	
	/**
	 * Must be lowercase to match the table, because the TreeMap lookup is case-sensitive. This
	 * does not call invalidate.
	 */
	public final void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}
	
	protected void onDraw(Canvas canvas)
	{
		// A null or unknown code draws nothing at all.
		if (countryCode == null || !countryCodes.containsKey(countryCode))
			return;
		int width = getWidth();
		int height = getHeight();
		int spriteIndex = countryCodes.get(countryCode);
		// Index to grid position. For example, "us" is 206, which gives row 20 and column 6, with
		// source (240, 500) to (280, 525).
		int row = spriteIndex / 10;
		int column = spriteIndex % 10;
		source.set(column * 40, row * 25, column * 40 + 40, row * 25 + 25);
		// Stretches the cell over the whole view. The aspect ratio holds only because onMeasure
		// keeps 40:25.
		dest.set(0, 0, width, height);
		canvas.drawBitmap(flagSheet, source, dest, paint);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Masks the size out of the measure spec and ignores its mode. Height is 60 percent of the
		// offered height, with integer division truncating.
		int height = 6 * (heightMeasureSpec & 0xffffff) / 10;
		// The width keeps the 40:25 cell ratio. For example, an offered height of 100 gives height
		// 60 and width 96, while an offered 0 gives 0 by 0.
		setMeasuredDimension(40 * height / 25, height);
	}
	
	
}
