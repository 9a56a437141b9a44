package elvera.simple_world_height.config;

/**
 * Per-dimension height settings, stored in the JSON config.
 */
public class DimensionHeightSettings {
	/** Whether the configured height is used for this dimension. */
	public boolean enabled = false;

	/** Total build height in blocks. */
	public int height = 1024;

	/**
	 * Logical height; sanitize raises negative values to 0.
	 */
	public int logicalHeight = 0;

	/** The dimension type's own height, found at the last server start. */
	public int detectedBaseline = 0;

	/** Height applied at the last server start; sanitize changes neither this nor detectedBaseline. */
	public int lastApplied = 0;

	/** No-arg constructor with default values, also used by Gson. */
	public DimensionHeightSettings() {}

	public DimensionHeightSettings(boolean enabled, int height) {
		this.enabled = enabled;
		this.height = height;
	}
}
