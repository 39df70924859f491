package app.util;

/**
 * Model types.
 */
public enum ModelType {
    /** Unknown model type. */
    UNKNOWN,
    /** Base models. */
    BASE,
    /** Translation models. */
    TRANSLATE,
    /** Entity Extraction models. */
    ENTITY_EXTRACTION,
    /** Custom models. */
    CUSTOM,
    /** Digital ink models. */
    DIGITAL_INK,
    /** Digital ink Segmentation models. */
    DIGITAL_INK_SEGMENTATION,
    /** Toxicity Detection models. */
    TOXICITY_DETECTION,
    /** Image Captioning models. */
    IMAGE_CAPTIONING,
}
