/*
 * Intercepts OkHttp requests and, when the session role is DEMO, answers selected paths with JSON
 * built in memory instead of calling the server. The request path, Session.demoState and the
 * current user's hub and copay flags from MangoORM decide which payload is returned, and
 * buildDemoHubMessage supplies the hub message used by the status and partner-message paths.
 * Inside intercept, a null result lets the request proceed through the chain, an empty string
 * yields an empty 200 body, and any other string becomes a 200 application/json body. Requests
 * from any other role are passed through unchanged.
 */
package com.lorvarex.networking

import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.DemoState
import com.lorvarex.globals.enums.Role
import com.lorvarex.networking.mocks.MockHubCopay
import com.lorvarex.networking.mocks.MockSavingsCard
import com.lorvarex.struct.Session
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

/**
 * Holds no fields, so every decision is read from Session and MangoORM at the moment each request
 * is intercepted.
 */
class DemoInterceptor : Interceptor {

  /**
   * Returns one trimmed JSON message object chosen by Session.demoState. DAY45 gives id 90 with
   * msgType meds_delivered, DAY3 gives id 86 with coverage_determined, and any other state gives
   * id 84 with enrollment_received. Each variant takes activationCode and the program label in
   * msgBody from MockHubCopay, so a change to those values shows up in all three.
   */
  fun buildDemoHubMessage(): String {

    // Non-hub users get "". The partner-program-message paths drop blank results, but
    // /current_status/ passes the result to getPartnerProgramMessages unchecked.
    if (!MangoORM.getUser().isHub())
      return ""

    // Starts empty, but every branch of the when below reassigns it, so a hub user never gets a
    // blank result.
    var newMessage = ""
    // The else branch catches any DemoState other than DAY45 and DAY3, so a newly added state
    // falls back to the enrollment_received message.
    when (Session.demoState) {

      DemoState.DAY45 -> {
        val hubCard = MockHubCopay

        newMessage = """
          {
             "id":90,
             "activationCode":"${hubCard.activationCode()}",
             "msgBody":"An update from ${hubCard.partnerProgramLabel()} patient program is available. Check the status now.",
             "memberNumber":"4",
             "msgType":"meds_delivered",
             "meds":[
                {
                   "name":"<some med name>"
                }
             ]
          }
        """

      }

      DemoState.DAY3 -> {
        val hubCard = MockHubCopay

        newMessage = """
          {
             "id":86,
             "activationCode":"${hubCard.activationCode()}",
             "msgBody":"An update from ${hubCard.partnerProgramLabel()} patient program is available. Check the status now.",
             "memberNumber":"4",
             "msgType":"coverage_determined",
             "meds":[
                {
                   "name":"<some med name>"
                }
             ]
          }
        """

      }

      else ->  {
        val hubCard = MockHubCopay

        newMessage = """
          {
             "id":84,
             "activationCode":"${hubCard.activationCode()}",
             "msgBody":"An update from ${hubCard.partnerProgramLabel()} patient program is available. Check the status now.",
             "memberNumber":"4",
             "msgType":"enrollment_received",
             "meds":[
                {
                   "name":"<some med name>"
                }
             ]
          }
    """

      }
    }

    // trim removes the leading newline and the trailing indentation of the raw string, so the
    // result runs from the first '{' to the last '}'. Indentation inside the object remains, which
    // JSON parsing ignores.
    return newMessage.trim()

  }

  /**
   * The only network call in this method is proceed on the pass-through path; the mocked path
   * builds its response without sending the request.
   */
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {

    // The cast requires the chain to be OkHttp's RealInterceptorChain. Any other Chain
    // implementation throws ClassCastException here, before any path is checked.
    val chainImpl = chain as RealInterceptorChain
    val url = chainImpl.request().url().uri()
    val urlPath = url.path
    // Three-way result: null sends the request to the server, an empty string returns an empty 200
    // body, and any other text becomes the mocked JSON body.
    var jsonListResponse : String? = null


    /**
     * Completely override (aka mock) responses for Demo Mode
     */

    if (Session.role == Role.DEMO) {

      // Defaulting to empty means any demo path that no branch assigns, such as /patient_verify/
      // or a /partner-program-message/ call with no messages, gets an empty 200 body. Only the
      // final else branches reset it to null.
      jsonListResponse = ""

      // Branch order matters: the welcome-summary and hub-patient checks run before the demoState
      // split, so those two paths return the same payload on every demo day.
      if (urlPath.startsWith("/patient_welcome_summary/")) {

        jsonListResponse = """{
                   "patientFirstName":"Julia",
                   "isVerified":false
                    }""".trim()

      } else if ( Regex("/api/v1/hub-patient/[a-zA-Z0-9]*/").containsMatchIn(urlPath)) {

        // The regex above may match anywhere in the path, and its segment may be empty. So
        // /api/v1/hub-patient/abc123/details and /api/v1/hub-patient// both match, but a segment
        // containing '-' or '_' does not, because the character class stops before the required
        // closing slash.
        jsonListResponse = """
                {
                   "patientSummaryDetails":{
                      "isiLink":"https://partner.example/",
                      "selectedServices":[
                         
                      ],
                      "prescriptions":[
                         {  
                            "drugName":"Cizplam",
                            "strength":"25MG",
                            "usageForm":"",
                            "Dosage":"1x per day",
                            "daySupply":30,
                            "quantity":"30.000000",
                            "prescribedDate":null
                         }
                      ],
                      "indications":[
                         {
                            "diagnosisCode":"",
                            "description":"Treatment of Multiple Sclerosis"
                         }
                      ],
                      "prescriber":{
                         "firstName":"Leonard",
                         "lastName":"McCoy",
                         "siteName":"",
                         "address1":"100 Sample Park Dr #300",
                         "address2":"",
                         "city":"Springfield",
                         "state":"NC",
                         "zipCode":"27000",
                         "phone":"8005551234"
                      },
                      "patientInfo":{
                         "firstName":"Julia",
                         "lastName":"Williams",
                         "hasPatientConsent":false
                      },
                      "medicalPayors":[
                         {
                            "memberId":"",
                            "group":"",
                            "bin":"",
                            "pcn":"",
                            "payorName":"Green Shield",
                            "planTypeDescription":"",
                            "phoneNumbers":[
                            {
                                "phoneTypeDescription":"phone 0",
                                "phoneNumber":"8005554321"
                            }
                            ],
                            "addresses":[
                               
                            ]
                         },
                         {
                            "memberId":"",
                            "group":"",
                            "bin":"",
                            "pcn":"",
                            "payorName":"",
                            "planTypeDescription":"",
                            "phoneNumbers":[
                            {
                              "phoneTypeDescription":"phone 0",
                              "phoneNumber":"8005552222"
                            }
                            ],
                            "addresses":[
                               
                            ]
                         }
                      ],
                      "pharmacyPayors":[
                         {
                            "memberId":"",
                            "group":"",
                            "bin":"",
                            "pcn":"",
                            "payorName":"Rx Prescription Management",
                            "planTypeDescription":"",
                            "phoneNumbers":[
                             
                            ],
                            "addresses":[
                               
                            ]
                         }
                      ],
                      "pharmacy":{
                         "pharmacyName":"Aurum Pharmacy",
                         "Address1":"123 Market Street",
                         "address2":"",
                         "city":"Santa Clara",
                         "state":"CA",
                         "zip":"95050",
                         "phone":"8885553232"
                      }
                   }
                }""".trim()

      } else {

        // Every remaining path depends on Session.demoState: DAY45 is handled first, and every
        // other state, DAY3 included, uses the else branch below.
        when (Session.demoState) {

          DemoState.DAY45 -> {

            // This DAY45 card shows later usage than the other state: benefitUsed 2500.00 plus
            // benefitRemaining 7500.00 equals maxAvailableBenefit 10000.00, and fillsUsed 3 plus
            // remainingFills 9 equals totalFillsAllowed 12. It also sets lastUsedDate from
            // MockSavingsCard.weekStart.
            if (urlPath.startsWith("/savings-cards/")) {

              // activationCode2 comes from the instance, while the dates and cardImage are read
              // from MockSavingsCard directly.
              val hubCard = MockSavingsCard.instance

              // Every date field uses the same pattern string, so changing the date format means
              // editing each interpolation here and in the other savings-card payload.
              jsonListResponse = ("""{
          "medicalCards":[
              
           ],
           "pharmacyCards":[
              {
                 "activationCode":"${hubCard.activationCode2}",
                 "benefitRemaining":"7500.00",
                 "benefitUsed":"2500.00",
                 "supportPhoneNumber":"8005550100",
                 "expirationDate":"${MockSavingsCard.loadedAt.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "termsAndConditions":"This section provides a general overview of the offer to include business rules and typically includes any exclusions to participation along with eligibility criteria and any necessary legal language.",
                 "cardImage":"${MockSavingsCard.imageBase64}",
                 "importantSafetyInformation":"https://partner.example/",
                 "patientInstructions":"Get your prescription from your doctor. Show your pharmacist this screen when filling your prescription. Keep your offer for future savings on Cizplam prescriptions.",
                 "processorInstructions":"For uninsured patients, process a PRIMARY claim to PDM under BIN: 610020. For insured patients, process a coordination of benefits (COB / split bill) using patient's prescription insurance for PRIMARY claim. Submit SECONDARY claim to PDM under BIN: 610020.",
                 "maxAvailableBenefit":"10000.00",
                 "totalFillsAllowed":12,
                 "fillsUsed":3,
                 "remainingFills":9,
                 "lastUsedDate":"${MockSavingsCard.weekStart.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "benefitResetDate":"${MockSavingsCard.yearStart.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "enrollmentDate":"${MockSavingsCard.threeDaysAgo.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "bin":"610020",
                 "group":"99994023",
                 "memberNumber":"12341234110",
                 "pcn":""
              }
           ],
           "virtualDebitCards":[
              
           ]
        }""").trim()
            } else if (urlPath.startsWith("/current_status/")) {
              // The same call is made whatever the user's copay flag is; the demo day only changes
              // which message buildDemoHubMessage returns.
              jsonListResponse = MockHubCopay.getPartnerProgramMessages(buildDemoHubMessage())
            } else if (urlPath.startsWith("/partner-program-message/")) {
              // Messages are collected in order, copay first and then hub, so a user who is both
              // copay and hub gets two entries in that order.
              val messages = arrayListOf<String>()

              if (MangoORM.getUser().isCopay()) {
                // This inner when reads Session.demoState again, which was DAY45 when this branch
                // was chosen, so the copay message is the refill_overdue object with id 88.
                val copayMessage = when (Session.demoState) {

                  DemoState.DAY45 -> {
                    val copayCard = MockHubCopay

                    """
          {
             "id":88,
             "activationCode":"${copayCard.activationCode()}",
             "msgBody":"Remember, as a member of ${copayCard.partnerProgramLabel()} savings program, you have benefits available.",
             "memberNumber":"4",
             "msgType":"refill_overdue",
             "meds":[
                {
                   "name":"<some med name>"
                }
             ]
          }
    """.trim()
                  }

                  else -> ""
                }

                // The blank check keeps the empty string from the else arm out of the list.
                if (!copayMessage.isBlank()) {
                  messages.add(copayMessage)
                }
              }

              // Hub membership is checked separately from copay, so both messages can be added for
              // the same user.
              if (MangoORM.getUser().isHub()) {
                val hubMessage = buildDemoHubMessage()
                if (!hubMessage.isBlank()) {
                  messages.add(hubMessage)
                }
              }


              // With no messages, for example for a user who is neither copay nor hub,
              // jsonListResponse stays empty and the client gets an empty 200 body;
              // getPartnerProgramMessages is not called.
              if (messages.isNotEmpty()) {
                val mock = MockHubCopay
                // The spread operator passes each collected message as a separate vararg argument,
                // in collection order.
                jsonListResponse = mock.getPartnerProgramMessages(*messages.toTypedArray())
              }

            } else if (urlPath.startsWith("/patient_verify/") ||
              urlPath.startsWith("/patient_give_consent/")
            ) {
              //These requests are answered with an empty body instead of the API response
            } else {
              //Any other request goes to the server unchanged
              jsonListResponse = null
            }
          }

          else -> {

            // Same card shape as DAY45 but with earlier usage: 1000.00 used plus 9000.00 remaining
            // makes 10000.00, and 1 fill used plus 11 remaining makes 12. lastUsedDate is sent as
            // JSON null.
            if (urlPath.startsWith("/savings-cards/")) {

              val hubCard = MockSavingsCard.instance

              jsonListResponse = ("""{
           "medicalCards":[
              
           ],
           "pharmacyCards":[
              {
                 "activationCode":"${hubCard.activationCode2}",
                 "benefitRemaining":"9000.00",
                 "benefitUsed":"1000.00",
                 "supportPhoneNumber":"8005550100",
                 "expirationDate":"${MockSavingsCard.loadedAt.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "termsAndConditions":"This section provides a general overview of the offer to include business rules and typically includes any exclusions to participation along with eligibility criteria and any necessary legal language.",
                 "cardImage":"${MockSavingsCard.imageBase64}",
                 "importantSafetyInformation":"https://partner.example/",
                 "patientInstructions":"Get your prescription from your doctor. Show your pharmacist this screen when filling your prescription. Keep your offer for future savings on Cizplam prescriptions.",
                 "processorInstructions":"For uninsured patients, process a PRIMARY claim to PDM under BIN: 610020. For insured patients, process a coordination of benefits (COB / split bill) using patient's prescription insurance for PRIMARY claim. Submit SECONDARY claim to PDM under BIN: 610020.",
                 "maxAvailableBenefit":"10000.00",
                 "totalFillsAllowed":12,
                 "fillsUsed":1,
                 "remainingFills":11,
                 "lastUsedDate":null,
                 "benefitResetDate":"${MockSavingsCard.yearStart.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "enrollmentDate":"${MockSavingsCard.threeDaysAgo.format("yyyy-MM-dd'T'HH:mm:ssZZ")}",
                 "bin":"610020",
                 "group":"99994023",
                 "memberNumber":"12341234110",
                 "pcn":""
              }
           ],
           "virtualDebitCards":[
              
           ]
        }""").trim()

            } else if (urlPath.startsWith("/current_status/")) {
              // DAY3 and every other non-DAY45 state reach this call, so for a hub user
              // buildDemoHubMessage returns coverage_determined on DAY3 and enrollment_received
              // otherwise.
              jsonListResponse = MockHubCopay.getPartnerProgramMessages(buildDemoHubMessage())

            } else if (urlPath.startsWith("/partner-program-message/")) {


              // Collected as in the DAY45 branch: copay first, then hub, and each is added only
              // when it is not blank.
              val messages = arrayListOf<String>()

              if (MangoORM.getUser().isCopay()) {
                val copayMessage = when (Session.demoState) {

                  DemoState.DAY45 -> {
                    val copayCard = MockHubCopay

                    val json = """
          {
             "id":88,
             "activationCode":"${copayCard.activationCode()}",
             "msgBody":"Remember, as a member of ${copayCard.partnerProgramLabel()} savings program, you have benefits available.",
             "memberNumber":"4",
             "msgType":"refill_overdue",
             "meds":[
                {
                   "name":"<some med name>"
                }
             ]
          }
    """.trim()

                    json
                  }

                  else -> ""
                }

                if (!copayMessage.isBlank()) {
                  messages.add(copayMessage)
                }
              }

              // On DAY3 a hub user gets the coverage_determined message here; other non-DAY45
              // states give enrollment_received.
              if (MangoORM.getUser().isHub()) {
                val hubMessage = buildDemoHubMessage()
                if (!hubMessage.isBlank()) {
                  messages.add(hubMessage)
                }
              }


              // When nothing was collected, jsonListResponse stays empty, which returns an empty
              // 200 body.
              if (messages.isNotEmpty()) {
                val mock = MockHubCopay
                jsonListResponse = mock.getPartnerProgramMessages(*messages.toTypedArray())
              }

            } else if (urlPath.startsWith("/patient_verify/") ||
              urlPath.startsWith("/patient_give_consent/")
            ) {
              //These requests are answered with an empty body instead of the API response
            } else {
              //Any other request goes to the server unchanged
              jsonListResponse = null
            }
          }
        }

      }
    }

    val response: Response
    // Any non-null value, including the empty string, ends the chain here, so later interceptors
    // and the network never see this request.
    if (jsonListResponse != null) {
      // Mocked requests are not sent to the server; the response is built here with only the
      // request, status, message, protocol and body set, so no server headers are included.
      response = Response.Builder()
        .request(chainImpl.request())
        .code(200)
        .message("OK")
        .protocol(Protocol.HTTP_2)
        .body(ResponseBody.create(MediaType.parse("application/json"), jsonListResponse))
        .build()
      return response
    } else {
      // Pass-through: the unchanged request goes to the next interceptor and its response is
      // returned as is. This path serves every non-DEMO role and every unmatched demo path.
      response = chainImpl.proceed(chainImpl.request())
      return response
    }
  }
}
