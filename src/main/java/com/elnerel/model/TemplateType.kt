/*
 * Lists four templates, each pairing a template name with a status string.
 */
package com.elnerel.model

enum class TemplateType(val templateName: String, val status:String) {
    TEMPLATE_1("Template1","New"),
    TEMPLATE_2("Template2","New"),
    TEMPLATE_3("Template3","New"),
    TEMPLATE_4("Timer","Activated")
}
