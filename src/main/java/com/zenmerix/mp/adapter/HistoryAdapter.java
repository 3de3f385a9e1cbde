/*
 * Fills each history row from a HistoryMedical record, in one of two shapes. Clinic and copy
 * records get a clinic section built from the doctor program and medicine list. Other records get
 * an inquiry summary with photo strips plus one freshly inflated card per diagnosis plan. Views
 * inside a row are rebuilt on each bind, so containers are emptied before children are appended.
 * Photo taps, the inquiry link, photo deletion and plan deletion are posted to the supplied
 * Handler with what codes 0, 1, 2 and 100; viewing and editing records start activities directly.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerix.im.model.PopMenuBean;
import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.im.util.PopMenuUtil;
import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AddRecordActivity;
import com.zenmerix.mp.activities.ViewRecordActivity;
import com.zenmerix.mp.models.HistoryMedical;
import com.zenmerix.mp.widgets.ExpandableTextView;
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;

import java.util.List;

import utils.SpannableStringUtils;

public class HistoryAdapter extends CommonAdapter<HistoryMedical> {
    public static final String TAG = "HistoryAdapter";
    public String headUrl = "";
    public String patientId;
    public Handler handler;
    public Context context;
    public int thumbSize;
    /**
     * Created empty here and handed, together with the row position, to each
     * ExpandableTextView.setText call; the adapter itself never reads or clears it.
     */
    public SparseBooleanArray expandedStates;
    /**
     * This color pair is passed to the span builder's regular() for the time line and for plan
     * titles.
     */
    public int normalColor;
    public int highlightColor;

    public HistoryAdapter(Context context, int layoutId, String patientId, List<HistoryMedical> datas, Handler handler) {
        super(context, layoutId, datas);
        // Every tap listener below posts to this handler, so it must be non-null before any row is
        // tapped.
        this.handler = handler;
        // The dimension is resolved to pixels and truncated to int, then used as both width and
        // height when requesting photo thumbnails.
        thumbSize = (int) context.getResources().getDimension(R.dimen.x72);
        this.patientId = patientId;
        this.context = context;
        expandedStates = new SparseBooleanArray();
        // mContext is set by the superclass constructor called above, so it is already usable
        // here.
        normalColor = mContext.getResources().getColor(R.color.slate_grey);
        highlightColor = mContext.getResources().getColor(R.color.main_color_orange);
    }

    @Override
    public void convert(ViewHolder holder, HistoryMedical history, int position) {
        //时间及状态
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        //跳转问诊
        TextView tvGoInquiry = (TextView) holder.getView(R.id.tv_go_inquiry);
        //自述标题
        TextView tvSelfDesc = (TextView) holder.getView(R.id.tv_self_desc_title);
        //自述
        ExpandableTextView epSelfDesc = (ExpandableTextView) holder.getView(R.id.ep_self_desc);
        //门诊
        LinearLayout layoutClinicView = (LinearLayout) holder.getView(R.id.layout_clinic_view);
        LinearLayout layout_preliminary_diag = (LinearLayout) holder.getView(R.id.layout_preliminary_diag);
        //问诊舌苔图
        LinearLayout layoutAds = (LinearLayout) holder.getView(R.id.layout_ads);
        //素材表
        LinearLayout layoutDialogueAds = (LinearLayout) holder.getView(R.id.layout_dialogue_ads);
        //所有的诊断表
        LinearLayout layoutAllDiag = (LinearLayout) holder.getView(R.id.layout_all_diag);
        //问诊小结
        LinearLayout layoutInquiryAds = (LinearLayout) holder.getView(R.id.layout_inquiry);
        //标题
        TextView tvTitle = holder.getView(R.id.tv_history_title);
        //舌苔图
        LinearLayout layoutTonguePic = holder.getView(R.id.layout_tongue_pic);
        //素材表
        LinearLayout layoutDialoguePic = holder.getView(R.id.layout_dialogue_pic);

        // A time T and status S give "T S"; only text containing '#' goes through the span builder
        // with the two colors, otherwise it is set as plain text.
        String timeAndStatus = history.getCreateTime() + " " + history.getStatus();
        if (timeAndStatus.contains("#")) {
            tvTime.setText(SpannableStringUtils.getBuilder("").regular(timeAndStatus, normalColor, highlightColor).create());
        } else {
            tvTime.setText(timeAndStatus);
        }

        // A String switch throws NullPointerException on a null value, so every record needs a
        // medical type. The three labelled types show the label, and any other type hides the
        // title.
        switch (history.getMedicalType()) {
            case "own":
                tvTitle.setText(history.getLabel());
                tvTitle.setVisibility(View.VISIBLE);
                break;
            case "copy":
                tvTitle.setText(history.getLabel());
                tvTitle.setVisibility(View.VISIBLE);
                break;
            case "clinic":
                tvTitle.setText(history.getLabel());
                tvTitle.setVisibility(View.VISIBLE);
                break;
            default:
                tvTitle.setVisibility(View.GONE);
        }

        // Clinic and copy records use only the clinic section; the inquiry and diagnosis
        // containers are hidden.
        if (history.getMedicalType().equals("clinic") || history.getMedicalType().equals("copy")) {
            layoutInquiryAds.setVisibility(View.GONE);
            layoutAllDiag.setVisibility(View.GONE);
            layoutClinicView.setVisibility(View.VISIBLE);

            // Cleared first because the clinic layout is inflated into this container again on
            // every bind.
            layoutClinicView.removeAllViews();

            // With a parent given, inflate attaches the layout and returns the parent itself, so
            // the lookups below search the freshly attached children.
            View itemView = mInflater.inflate(R.layout.item_clinic, layoutClinicView);

            TextView tvTitleClinic = itemView.findViewById(R.id.tv_title_clinic);
            TextView tvViewClinicDiagnosis = itemView.findViewById(R.id.tv_view_clinic_diag);
            LinearLayout layoutProgram = itemView.findViewById(R.id.layout_program);
            TextView tvMedical = itemView.findViewById(R.id.tv_medicals_title);
            LinearLayout layoutMedicals = itemView.findViewById(R.id.layout_medicals);

            // getMedicals must not be null here. An empty list only hides the medicines heading,
            // and bindMedicals then adds nothing.
            tvMedical.setVisibility(history.getMedicals().size() == 0 ? View.GONE : View.VISIBLE);

            HistoryMedical.DoctorProgramBean doctorProgramBean = history.getDoctorProgram();
            // Without a doctor program the bind ends here, so the title, detail rows, medicines
            // and the view-diagnosis listener are not set for this row.
            if (doctorProgramBean == null) return;
            tvTitleClinic.setText(doctorProgramBean.getTitle());
            layoutProgram.removeAllViews();
            // addDetailRow skips empty values, so only filled fields appear, always in this fixed
            // order.
            addDetailRow(layoutProgram, "主诉", doctorProgramBean.getSymptom());
            addDetailRow(layoutProgram, "现病史", doctorProgramBean.getPresentIllness());
            addDetailRow(layoutProgram, "诊断", doctorProgramBean.getDiagnosis());
            addDetailRow(layoutProgram, "查体及辅助检查", doctorProgramBean.getCheckUp());
            addDetailRow(layoutProgram, "既往史", doctorProgramBean.getAnamnesis());
            addDetailRow(layoutProgram, "过敏史", doctorProgramBean.getAllergicHistory());
            addDetailRow(layoutProgram, "个人史", doctorProgramBean.getSickHistory());

            bindMedicals(history, layoutMedicals);
            tvViewClinicDiagnosis.setOnClickListener(v -> openClinicRecord(history, v));

        } else {
            layoutClinicView.setVisibility(View.GONE);
            // Both photo strips are emptied before bindPhotos runs, because bindPhotos only
            // appends.
            layoutAds.removeAllViews();
            layoutDialogueAds.removeAllViews();

            //问诊小结
            if (history.getInquiry() == null) {
                layoutInquiryAds.setVisibility(View.GONE);
            } else {
                layoutInquiryAds.setVisibility(View.VISIBLE);
                final HistoryMedical.InquiryBean inquiryBean = history.getInquiry();
                tvGoInquiry.setText(inquiryBean.getLinkText());
                if (!TextUtils.isEmpty(inquiryBean.getInquirySymptom())) {
                    epSelfDesc.setVisibility(View.VISIBLE);
                    epSelfDesc.setText(inquiryBean.getInquirySymptom(), expandedStates, position);
                } else {
                    epSelfDesc.setVisibility(View.GONE);
                }
                // The preliminary diagnosis block is hidden on every inquiry bind.
                layout_preliminary_diag.setVisibility(View.GONE);
                bindPhotos(layoutAds, layoutTonguePic, inquiryBean.getTonguePhotos());
                bindPhotos(layoutDialogueAds, layoutDialoguePic, inquiryBean.getDialoguePhotos());

                String snapshotId = inquiryBean.getSnapshotId();
                String inquiryId = inquiryBean.getInquiryId();
                // The link is shown when at least one of snapshotId or inquiryId is non-empty.
                tvGoInquiry.setVisibility(TextUtils.isEmpty(snapshotId) && TextUtils.isEmpty(inquiryId) ? View.GONE : View.VISIBLE);

                // Example: patientId p1, inquiryId i9 and snapshotId s2 give INQUIRY_URL +
                // "&patientId=p1&id=i9&inquiryId=i9&snapshotId=s2". An empty id leaves its
                // parameters out. Every parameter is appended with '&', none with '?'.
                String url = DoctorAPI.INQUIRY_URL + "&patientId=" + patientId;
                if (!TextUtils.isEmpty(inquiryId)) {
                    url += "&id=" + inquiryId + "&inquiryId=" + inquiryId;
                }
                if (!TextUtils.isEmpty(snapshotId)) {
                    url += "&snapshotId=" + snapshotId;
                }
                final String finalUrl = url;

                tvGoInquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 1 carries the finished URL in obj; what happens next is up to the
                        // handler.
                        Message message = handler.obtainMessage();
                        message.obj = finalUrl;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
            }

            //诊断
            if (history.getDoctorPrograms() == null || history.getDoctorPrograms().size() <= 0) {
                layoutAllDiag.setVisibility(View.GONE);
            } else {
                // Plan cards are inflated anew on each bind, so the container is emptied before
                // they are added.
                layoutAllDiag.removeAllViews();
                layoutAllDiag.setVisibility(View.VISIBLE);
                for (HistoryMedical.DoctorProgramsBean diagPlan : history.getDoctorPrograms()) {
                    // Inflated without a parent, so the card's root layout attributes are dropped;
                    // it gets the container's default layout params when added at the end of the
                    // loop.
                    View itemDiag = mInflater.inflate(R.layout.item_history_diag, null);
                    // The cast requires the layout to declare a FastHorizontalScrollView under
                    // this id, otherwise ClassCastException is thrown.
                    HorizontalScrollView scrollViewPlan = (FastHorizontalScrollView) itemDiag.findViewById(R.id.horizontal_scroll_view_plan);
                    LinearLayout layoutPlanAds = itemDiag.findViewById(R.id.layout_plan_ads);
                    TextView tvPlanTitle = itemDiag.findViewById(R.id.tv_plan_title);
                    TextView tvBuy = itemDiag.findViewById(R.id.tv_buy);
                    ImageView imgEdit = itemDiag.findViewById(R.id.img_edit_history_diag);
                    ImageView imgDelete = itemDiag.findViewById(R.id.img_del_history_diag);
                    TextView tvViewDiagnosis = itemDiag.findViewById(R.id.tv_view_diagnosis);

                    TextView title_bianBing = itemDiag.findViewById(R.id.title_bianBing);
                    TextView title_thought = itemDiag.findViewById(R.id.title_thought);
                    TextView tvPrescription = itemDiag.findViewById(R.id.tv_prescription);
                    TextView tvSymtom = itemDiag.findViewById(R.id.tv_symtom);
                    TextView tvXianbingshi = itemDiag.findViewById(R.id.tv_xianbingshi);
                    TextView tvPc_history = itemDiag.findViewById(R.id.tv_pc_history);


                    // Each card is new, so its thumbnails are appended without clearing first.
                    if (diagPlan.getPhotos() != null && diagPlan.getPhotos().size() > 0) {
                        for (int i = 0; i < diagPlan.getPhotos().size(); i++) {
                            View itemPic = mInflater.inflate(R.layout.item_history_pic, null);
                            ImageView imgPic = itemPic.findViewById(R.id.img_pic);
                            final int index = i;
                            imgPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Code 0 sends the tapped index in arg1 and the plan's whole
                                    // photo list in obj.
                                    Message message = handler.obtainMessage();
                                    message.what = 0;
                                    message.arg1 = index;
                                    message.obj = diagPlan.getPhotos();
                                    handler.sendMessage(message);
                                }
                            });
                            // Requests a square thumbnail of thumbSize pixels per side.
                            ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(diagPlan.getPhotos().get(i), thumbSize, thumbSize), imgPic);
                            layoutPlanAds.addView(itemPic);
                        }
                        scrollViewPlan.setVisibility(View.VISIBLE);
                    } else {
                        layoutPlanAds.removeAllViews();
                        scrollViewPlan.setVisibility(View.GONE);
                    }

                    // Only own records offer delete, while edit follows the plan's own canEdit
                    // flag.
                    if (history.getMedicalType().equals("own")) {
                        imgDelete.setVisibility(View.VISIBLE);
                    } else {
                        imgDelete.setVisibility(View.GONE);
                    }
                    if (diagPlan.isCanEdit()) {
                        imgEdit.setVisibility(View.VISIBLE);
                    } else {
                        imgEdit.setVisibility(View.GONE);
                    }

                    // Each section is shown only when its text is non-empty, rendered as a bold
                    // label, two spaces, then the value; empty sections are hidden.
                    if (!TextUtils.isEmpty(diagPlan.getSymptom())) {
                        tvSymtom.setText(SpannableStringUtils
                                .getBuilder("主诉  ").setBold()
                                .append(diagPlan.getSymptom())
                                .create());
                        tvSymtom.setVisibility(View.VISIBLE);
                    } else {
                        tvSymtom.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(diagPlan.getPresentIllness())) {
                        tvXianbingshi.setText(SpannableStringUtils
                                .getBuilder("现病史  ").setBold()
                                .append(diagPlan.getPresentIllness())
                                .create());
                        tvXianbingshi.setVisibility(View.VISIBLE);
                    } else {
                        tvXianbingshi.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(diagPlan.getSickHistory())) {
                        tvPc_history.setText(SpannableStringUtils
                                .getBuilder("个人史  ").setBold()
                                .append(diagPlan.getSickHistory())
                                .create());
                        tvPc_history.setVisibility(View.VISIBLE);
                    } else {
                        tvPc_history.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(diagPlan.getDiagnosis())) {
                        title_bianBing.setText(SpannableStringUtils
                                .getBuilder("诊断  ").setBold()
                                .append(diagPlan.getDiagnosis())
                                .create());
                        title_bianBing.setVisibility(View.VISIBLE);
                    } else {
                        title_bianBing.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(diagPlan.getThought())) {
                        title_thought.setText(SpannableStringUtils
                                .getBuilder("思路  ").setBold()
                                .append(diagPlan.getThought())
                                .create());
                        title_thought.setVisibility(View.VISIBLE);
                    } else {
                        title_thought.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(diagPlan.getPrescsContent())) {
                        tvPrescription.setText(SpannableStringUtils
                                .getBuilder("治疗  ").setBold()
                                .append(diagPlan.getPrescsContent())
                                .create());
                        tvPrescription.setVisibility(View.VISIBLE);
                    } else {
                        tvPrescription.setVisibility(View.GONE);
                    }

                    // Plan titles always go through regular() with the two colors. The time line
                    // does so only when it contains '#'.
                    tvPlanTitle.setText(SpannableStringUtils.getBuilder("").regular(diagPlan.getTitle(), normalColor, highlightColor).create());
                    // INVISIBLE rather than GONE keeps the buy label's space in the card when the
                    // plan is unpaid.
                    tvBuy.setVisibility(diagPlan.isPay() ? View.VISIBLE : View.INVISIBLE);
                    tvViewDiagnosis.setOnClickListener(v -> openOldRecord(history, diagPlan, v));
                    imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message message = handler.obtainMessage();
                            // Code 100 carries the plan's diagnosis id in obj.
                            message.what = 100;//问诊删除
                            message.obj = diagPlan.getDiagnosisId();
                            handler.sendMessage(message);
                        }
                    });
                    imgEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AddRecordActivity.class);
                            // isOwn travels as the string "true" or "false", not a boolean extra.
                            // headUrl is read at tap time, so a setHeadUrl call made after binding
                            // still applies.
                            intent.putExtra("isOwn", history.getMedicalType().equals("own") ? "true" : "false");
                            intent.putExtra("date", history.getCreateTime());
                            intent.putExtra("headUrl", headUrl);
                            intent.putExtra("patientId", patientId);
                            intent.putExtra("orderId", history.getOrderId());
                            intent.putExtra("diagnosisId", diagPlan.getDiagnosisId());
                            mContext.startActivity(intent);
                        }
                    });
                    layoutAllDiag.addView(itemDiag);
                }
            }
        }
    }

    private void openClinicRecord(HistoryMedical history, View view) {
        ViewRecordActivity.jumpIntentClinic(mContext, patientId, history.getOrderId());
    }

    /**
     * The last argument is true only for own records. This is reached only from plan cards, so
     * clinic and copy records never get here.
     */
    private void openOldRecord(HistoryMedical history, HistoryMedical.DoctorProgramsBean diagPlan, View view) {
        if (history.getMedicalType().equals("own")) {
            ViewRecordActivity.jumpIntentOld(mContext, patientId, diagPlan.getDiagnosisId(), true);
        } else {
            ViewRecordActivity.jumpIntentOld(mContext, patientId, diagPlan.getDiagnosisId(), false);
        }
    }

    /**
     * Appends one thumbnail per photo to parent and shows or hides layoutPic; it never clears
     * parent. A null or empty list hides layoutPic and adds nothing. Each thumbnail gets two
     * handlers: a tap sends code 0 with its index and the full list, and the "delete" option of
     * the patient_info pop menu sends code 2 with that photo's URL. Any other option id does
     * nothing.
     */
    public final void bindPhotos(LinearLayout parent, LinearLayout layoutPic, final List<String> photos) {
        if (photos == null || (photos != null ? photos.size() : 0) <= 0) {
            layoutPic.setVisibility(View.GONE);
            return;
        }
        layoutPic.setVisibility(View.VISIBLE);

        for (int i = 0; i < photos.size(); i++) {
            View itemPic = mInflater.inflate(R.layout.item_history_pic, null);
            ImageView imgPic = itemPic.findViewById(R.id.img_pic);
            final int position = i;
            imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.arg1 = position;
                    message.obj = photos;
                    handler.sendMessage(message);
                }
            });
            // Captured for each photo, so each menu deletes only its own photo.
            final String photo = photos.get(i);
            PopMenuUtil pop = new PopMenuUtil(mContext, "patient_info", new PopMenuUtil.PopClickListener() {
                @Override
                public void popClick(View v) {
                    PopMenuBean bean = (PopMenuBean) v.getTag();
                    switch (bean.getOptionId()) {
                        case "delete":
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = photo;
                            handler.sendMessage(message);
                            break;
                    }
                }
            });
            pop.bindAnchorView(imgPic);
            ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(photos.get(i), thumbSize, thumbSize), imgPic);
            parent.addView(itemPic);
        }
    }

    /**
     * Clears the container, then adds one line per medicine entry. For type diagnosis the line is
     * the bold label, a space and the herbs. For treat the items are joined with '、': label L with
     * items (A, 3) and (B, 2) gives bold L then " A 3、B 2". Any other type still adds the row,
     * with the layout's default text.
     */
    public final void bindMedicals(HistoryMedical history, LinearLayout layoutMedicals) {
        layoutMedicals.removeAllViews();
        for (HistoryMedical.MedicalsBean medicalsBean : history.getMedicals()) {
            View medicalView = mInflater.inflate(R.layout.item_clinic_tv, null);
            TextView tvItem = medicalView.findViewById(R.id.tv_item);
            switch (medicalsBean.getType()) {
                case "diagnosis":
                    tvItem.setText(SpannableStringUtils
                            .getBuilder(medicalsBean.getPrescLabel()).setBold()
                            .append(" ").append(medicalsBean.getHerbs())
                            .create());
                    break;
                case "treat":
                    SpannableStringUtils.Builder treatBuilder = SpannableStringUtils
                            .getBuilder(medicalsBean.getPrescLabel()).setBold()
                            .append(" ");
                    // The item list must be non-null. An empty list leaves just the label and a
                    // trailing space.
                    if (medicalsBean.getItems().size() > 0) {
                        treatBuilder.append(medicalsBean.getItems().get(0).getName())
                                .append(" ").append(medicalsBean.getItems().get(0).getTimes());
                    }
                    if (medicalsBean.getItems().size() > 1) {
                        for (int i = 1; i < medicalsBean.getItems().size(); i++) {
                            HistoryMedical.MedicalsBean.ItemsBean itemsBean = medicalsBean.getItems().get(i);
                            treatBuilder.append("、").append(itemsBean.getName()).append(" ").append(itemsBean.getTimes());
                        }
                    }
                    tvItem.setText(treatBuilder.create());
                    break;
            }
            layoutMedicals.addView(medicalView);
        }
    }

    /**
     * A null or empty value adds nothing. Otherwise the row is the bold label, a space, then the
     * value.
     */
    public final void addDetailRow(LinearLayout parent, String label, String value) {
        if (TextUtils.isEmpty(value)) return;
        View itemView = mInflater.inflate(R.layout.item_clinic_tv, null);
        TextView tvItem = itemView.findViewById(R.id.tv_item);
        tvItem.setText(SpannableStringUtils.getBuilder(label).setBold().append(" ").append(value).create());
        parent.addView(itemView);
    }

    public void setHeadUrl(String url) {
        this.headUrl = url;
    }
}
