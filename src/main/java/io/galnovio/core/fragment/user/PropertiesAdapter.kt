/*
 * Shows a list of title and subtitle rows and, when a row is tapped, launches that row's Intent.
 * If the row also names a permission, Dexter requests it first and the Intent starts only once it
 * is granted. Rows without an Intent ignore taps. The rows are read from the list passed to the
 * constructor, which updateListApp refills in place.
 */
package io.galnovio.core.fragment.user

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import io.galnovio.core.databinding.ItemListPropertiesBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler

internal class PropertiesAdapter(
  val activity: Activity,
  private val propertiesList:MutableList<Property>
) : RecyclerView.Adapter<PropertiesAdapter.ViewHolder>() {

  /**
   * Reassigned by every onCreateViewHolder call, so it only refers to the most recently inflated
   * row.
   */
  private lateinit var binding:ItemListPropertiesBinding
  private val fontHandler: FontHandler = Injection.provideFontHandler()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    binding = ItemListPropertiesBinding.inflate(
      LayoutInflater.from(
        parent.context
      ), parent, false
    )
    return ViewHolder(binding.root)
  }

  override fun getItemCount() = propertiesList.size

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) = holder.bind(propertiesList[position])

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(property: Property) {
      // Bind to this holder's own view, not the last inflated one
      val binding = ItemListPropertiesBinding.bind(itemView)
      binding.title.text = property.title
      binding.subTitle.text = property.subTitle
      fontHandler.parseView(itemView)
      // The listener captures this row's Property and is replaced each time the holder is rebound
      // to another position.
      itemView.setOnClickListener {
        property.intent?.let { intent ->
          property.permission?.let {
            // The single permission string is passed as a one-element vararg, so the report covers
            // just that permission.
            Dexter
                .withContext(activity)
                .withPermissions(it)
                .withListener(object : MultiplePermissionsListener {
                  override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // A null report or a denied permission leaves the tap with no effect.
                    if (report?.areAllPermissionsGranted() == true) {
                      itemView.context.startActivity(intent)
                    }
                  }

                  override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                  ) {
                    // Continuing without showing a rationale lets the system permission dialog
                    // appear again.
                    token.continuePermissionRequest()
                  }

                })
                .check()
          } ?: run {
            // With no permission set, the Intent starts at once.
            itemView.context.startActivity(intent)
          }
        }
      }
    }
  }

  /**
   * Clears and then copies, so passing the adapter's own list instance empties it: after clear the
   * source is empty too, and nothing is added.
   */
  fun updateListApp(newList:MutableList<Property>){
    propertiesList.clear()
    propertiesList.addAll(newList)
  }

  /**
   * [title] : Display item title
   * [subTitle] : Display item subTitle
   * [intent] : Intent data will be start when we click on item
   * [permission] : Permission requested before starting [intent]
   */
  class Property(
    val title:String? = null,
    val subTitle:String? = null,
    val intent: Intent? = null,
    val permission:String? = null
  )

}
