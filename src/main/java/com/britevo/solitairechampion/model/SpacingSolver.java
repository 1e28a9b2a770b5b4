package com.britevo.solitairechampion.model;

/** Solves for the degree of card spread represented by slot type
 * and number of cards.
 */
public final class SpacingSolver {
	/** Total scrollable area. */
    private int available;
    /** Array of heights for horizontally-fanned slots. */
    private int[] heights;
    /** Array of widths for vertically-fanned slots. */
    private int[] widths;
    /** Resulting computed height for horizontally-fanned slots. */
    private int resultX;
    /** Resulting computed height for vertically-fanned slots. */
    private int resultY;
    /** Temporary block for solving heights and widths. */
    private SpacingRange first;
    /** Temporary block for solving heights and widths. */
    private SpacingRange second;
    /** Extra height for problem resolution. */
    private int margin;

    public SpacingSolver(int available) {
    	widths = new int[3];
    	heights = new int[3];
    	first = new SpacingRange();
    	second = new SpacingRange();
        this.available = available;
        reset();
    }
    
    /** Gets the computed height for horizontally-fanned slots.
     * @return Calculated height.
     */
    public int getResultX() {
    	return resultX;
    }
    
    /** Gets the computed width for vertically-fanned slots.
     * @return Calculated width.
     */
    public int getResultY() {
    	return resultY;
    }
    
    /** Sets a variant width for vertically-fanned slots.
     * @param kind Variant kind, of which there are three.
     * @param width Width to set, in pixels.
     */
    public void setWidth(final int kind, int width) {
    	// Only the upper bound is checked; a negative kind fails on the array access.
    	if (kind > 2)
    		throw new RuntimeException("Illegal argument");
    	widths[kind] = width;
    }
    
    /** Sets a variant height for horizontally-fanned slots.
     * @param kind Kind of height to set.
     * @param height Height to set, in pixel units.
     */
    public void setHeight(final int kind, int height) {
    	if (kind > 2)
    		throw new RuntimeException("Illegal argument");
    	heights[kind] = height;
    }
    
    /** Resets solver. */
    public void reset() {
    	resultX = resultY = 0;
    }
    
    /** Arbiter for whether a particular spacing layout succeeds or fails.
     * Success is defined as being within the scrollable range. The ranges
     * are specifically:
     * - A range of two widths for a horizontally-fanned slot.
     * - A range of two heights for a vertically-fanned slot.
     * 
     * Both ranges are interpolated by the same factor so that the slot fits
     * within the scrollable area.
     * 
     * @param faceups Number of face-up cards in a slot.
     * @param facedowns Number of face-down cards in a slot.
     * @param widthRangeStart Low width index.
     * @param widthRangeEnd High width index.
     * @param heightRangeStart Low height index.
     * @param heightRangeEnd High height index.
     * @return True if range found; false otherwise.
     */
    private boolean tryFit(int faceups, int widthRangeStart, int widthRangeEnd,
    		int facedowns, int heightRangeStart, int heightRangeEnd) {
    	// Index 0 is minimum, 1 comfortable, 2 maximum. first spaces face-up cards, second
    	// face-down cards.
    	first.start = heights[widthRangeStart];
    	first.end = heights[widthRangeEnd];
    	second.start = widths[heightRangeStart];
    	second.end = widths[heightRangeEnd];
    	
    	if (first.start != first.end || second.start != second.end) {
	    	// Interpolates both ranges by one factor so the total fits. Example: available 300,
	    	// margin 100, 5 up, 3 down, first 20..40, second 10..20: (300-100-80-30)/(80+30) gives
	    	// 0.818, values 36 and 18, total 298.
	    	double position =
	    	  (double)(available - margin - first.start * (faceups > 0 ? (faceups-1) : 0)
	    		- second.start * (faceups > 0 ? facedowns : (facedowns-1)))
		       / ((faceups > 0 ? (faceups-1) : 0) *
		       (first.end - first.start) +
		      (faceups > 0 ? facedowns : (facedowns-1)) *
		       (second.end - second.start));
	    	// Written this way so that NaN from a 0/0 division also fails.
	    	if (!(position >= 0))
	    		return false;
	    	first.value = (int)(first.start + (first.end - first.start) * position);
	    	second.value = (int)(second.start + (second.end - second.start) * position);
    	} else {
    		// Fixed spacing fits only if the total with margin is within available.
    		if (first.start * (faceups > 0 ? (faceups-1) : 0)
    				+ second.start * (faceups > 0 ? facedowns : (facedowns-1))
    				+ margin > this.available)
    			return false;
    		first.value = first.start;
    		second.value = second.start;
    	}
    	
    	// Zero means unset since reset; otherwise the smaller value is kept, so the tightest slot
    	// decides.
    	resultX = resultX != 0 ? Math.min(resultX, first.value) : first.value;
		resultY = resultY != 0 ? Math.min(resultY, second.value) : second.value;
		return true;
    }
    
    /** Solves for a valid height/width pair using the current ranges. Tries each
     * range combination in turn, from the widest spacing down, and keeps the
     * smallest spacing solved so far. Sets resultX/resultY with solved values, and
     * falls back to minimum spacing if we run out of options.
     * 
     * @param faceups Number of face-up cards in the slot.
     * @param facedowns Number of face-down cards in the slot.
     */
    public void solve(int faceups, int facedowns) {
    	// Combinations run from widest to tightest; the first fit wins.
    	if (!(tryFit(faceups, 2, 2, facedowns, 2, 2)
    	      || tryFit(faceups, 2, 2, facedowns, 1, 2)
    	      || tryFit(faceups, 1, 2, facedowns, 1, 1)
    	      || tryFit(faceups, 1, 1, facedowns, 0, 1)
    	      || tryFit(faceups, 0, 1, facedowns, 0, 0))) {
    		
    		// Fall back to minimum spacing if it doesn't fit
    		resultX = heights[0];
    		resultY = widths[0];
    	}
    }
    
    /** Sets the extra height reserved in addition to the card spacing.
     * @param height Height to accommodate.
     */
    public void setMargin(int height) {
    	margin = height;
    }
    
}
