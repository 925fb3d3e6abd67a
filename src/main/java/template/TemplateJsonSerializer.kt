package template

/**
 * The JSON form of templates, as the screens hand them to each other. TestActivity only makes one.
 */
class TemplateJsonSerializer
