/*
 * Pairs an Education value with its display name for the picker, which reads the label through
 * getName. equals and hashCode use both fields, so two items match only when value and name both
 * match.
 */
package com.zalmeza.sanaig.utils

import com.zalmeza.sanaig.library.model.Education
import picker.Named

class EducationItem(@JvmField val education: Education, @JvmField val name: String) : Named {
    override fun getName(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EducationItem) {
            return false
        }
        if (education != other.education) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return education.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "EducationItem(value=$education, name=$name)"
    }
}
