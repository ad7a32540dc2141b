/*
 * A closed set of nine modes. PartnerColor maps each one to its own drawable and colours.
 */
package com.landatro.choosecountry.model

enum class Mode {
    PM,
    BL,
    BO,
    LS,
    WN,
    PU,
    OX,
    JC,
    MB
}
