/*
 * Contract for turning nullable AgreementDecorationData into a single agreement text string.
 */
package app.agreement

import app.text2.Transformer

interface AgreementDecorator : Transformer<AgreementDecorationData?, String>
