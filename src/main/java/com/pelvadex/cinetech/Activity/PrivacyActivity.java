/*
 * Shows a fixed Turkish personal-data privacy notice in a TextView. onCreate inflates the layout
 * and builds the notice as one concatenated string constant. It turns the line breaks into HTML
 * breaks and hands the result to Html.fromHtml so the TextView keeps the paragraph layout. No
 * network, session or intent data is used.
 */
package com.pelvadex.cinetech.Activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvadex.cinetech.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Assign ID's to toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView textView = (TextView) findViewById(R.id.privacy_textview);
        // The notice lives in code rather than in string resources, so changing or translating it
        // means editing this literal. Paragraphs are separated by a newline pair, and the list of
        // data-owner rights is written as separate one-line paragraphs rather than as markup.
        String gizlilik = (
                "İşbu bilgilendirme ve aydınlatma 6698 sayılı Kişisel Verilerin Korunması Kanunu gereği yapılmaktadır. Kinovia olarak kişisel verilerinizin güvenliği hususuna önem vermekteyiz. Bu nedenle tarafımızla ilişkili tüm kişisel verileriniz, 6698 sayılı Kişisel Verilerin Korunması Kanunu (“KVK Kanunu”)’na uygun olarak işlenerek, muhafaza edilmektedir “Veri Sorumlusu” sıfatıyla, kişisel verilerinizi yasal mevzuat tarafından belirlenen sınırlar çerçevesinde işlemekteyiz. \n" +
                "\n" +
                "kinovia.example mail bültenine üye olurken edinmek istediğimiz bilgileri paylaşmanız sizin istek ve onayınızla gerçekleşecektir. Kinovia,  6698 Sayılı Kişisel Verilerin Korunması Kanunu gereğince müşteri bilgilerinin gizli tutulması ve bu bilgilerin üçüncü kişilerle paylaşılmaması için gerekli tedbirleri almayı taahhüt etmektedir. Ayrıca, Şirket veya grup Şirketlerimizin hizmetlerini kullanmak amacıyla çağrı merkezlerimizi veya internet sayfamızı kullandığınızda, Şirketimizi veya internet sitemizi ziyaret ettiğinizde de kişisel verileriniz işlenebilecektir. \n" +
                "\n" +
                "Müşterilerimize ait ad, soyad, e-posta adresi, telefon numarası, T.C. kimlik numarası vb. veriler sözlü, yazılı ya da elektronik olarak siparişlerinizi almak, ürün ve hizmetlerimizi sunmak, ürün ve hizmetlerimizi geliştirmek, sistemsel sorunların çözümü, ödeme işlemlerinizi gerçekleştirmek, önceden onay vermeniz halinde siparişleriniz, ürünler ve hizmetler hakkında pazarlama amacıyla, bilgilerinizi güncellemek ve üyeliğinizi yönetmek ve sürdürmek, ilginizi çekebilecek ürün ve hizmetleri önermek ve 3. kişilerin teknik, lojistik ve benzeri diğer işlevlerini Kinovia adına yerine getirmelerini sağlamak ve mesafeli satış sözleşmesi ve sair sözleşmelerin ifası amacıyla Kinovia ve üçüncü kişi ve/veya kuruluşlar tarafından süresiz/süreli kaydedilebilir, yazılı/manyetik arşivlerde muhafaza edilebilir, kullanılabilir, güncellenebilir, paylaşılabilir, transfer olunabilir ve sair suretler ile işlenebilir. Ancak  firmamız üyelik formlarından topladığı bazı bilgileri, söz konusu üye kullanıcının haberi ya da aksi bir talimatı olmaksızın, üçüncü şahıslarla kesinlikle paylaşmamakta, faaliyet dışı hiçbir nedenle ticari amaçla kullanmamakta ve de kesinlikle satmamaktadır.\n" +
                "\n" +
                "Kişisel veri sahipleri olarak, haklarınıza ilişkin taleplerinizi, işbu Aydınlatma Metninde aşağıda düzenlenen yöntemlerle Şirketimize iletmeniz durumunda Şirketimiz talebin niteliğine göre talebi en geç otuz gün içinde ücretsiz olarak sonuçlandıracaktır. Ancak, Kişisel Verileri Koruma Kurulunca bir ücret öngörülmesi halinde, Şirketimiz tarafından belirlenen tarifedeki ücret alınacaktır. Bu kapsamda kişisel veri sahipleri;\n" +
                "\n" +
                "Kişisel veri işlenip işlenmediğini öğrenme,\n" +
                "\n" +
                "Kişisel verileri işlenmişse buna ilişkin bilgi talep etme,\n" +
                "\n" +
                "Kişisel verilerin işlenme amacını ve bunların amacına uygun kullanılıp kullanılmadığını öğrenme,\n" +
                "\n" +
                "Yurt içinde veya yurt dışında kişisel verilerin aktarıldığı üçüncü kişileri bilme,\n" +
                "\n" +
                "Kişisel verilerin eksik veya yanlış işlenmiş olması hâlinde bunların düzeltilmesini isteme ve bu kapsamda yapılan işlemin kişisel verilerin aktarıldığı üçüncü kişilere bildirilmesini isteme,\n" +
                "\n" +
                "KVK Kanunu’nun ve ilgili diğer kanun hükümlerine uygun olarak işlenmiş olmasına rağmen, işlenmesini gerektiren sebeplerin ortadan kalkması hâlinde kişisel verilerin silinmesini veya yok edilmesini isteme ve bu kapsamda yapılan işlemin kişisel verilerin aktarıldığı üçüncü kişilere bildirilmesini isteme,\n" +
                "\n" +
                "İşlenen verilerin münhasıran otomatik sistemler vasıtasıyla analiz edilmesi suretiyle kişinin kendisi aleyhine bir sonucun ortaya çıkmasına itiraz etme,\n" +
                "\n" +
                "Kişisel verilerin kanuna aykırı olarak işlenmesi sebebiyle zarara uğraması hâlinde zararın giderilmesini talep etme haklarına sahiptir.\n" +
                "\n" +
                "Kişisel verilerle ilgili her türlü sorunuz için Kinovia veri güvenliği sorumlu yetkili birimiyle iletişime geçiniz.\n" +
                "\n" +
                "Bu Politika, Siteler aracılığıyla topladığımız kişisel veri türlerini ve kişisel verilerin nasıl kullanılabileceğini ve/veya kiminle paylaşılabileceğini tanımlar. Bu Politika ayrıca irtibat bilgilerinizi güncellemek, pazarlama iletişimleri ve faaliyetleriyle bağlantılı olarak topladığımız kişisel verilere erişmek ve bunların kullanımını kontrol etmek veya bu Sitelerdeki gizlilik uygulamalarımızla ilgili sorularınıza cevap bulmak için bize nasıl ulaşabileceğinizi de tanımlar. Bu Siteleri kullanarak bu Politika’nın hükümlerini anlayıp kabul ettiğinizi onayladığınız için lütfen Politika’yı dikkatle okuyun. Ayrıca lütfen Siteleri kullanımınızı ve Sitelere gönderdiğiniz içerikleri yöneten Kullanım ve Koşullarımızı inceleyin. \n"
        );

        // HTML turns raw newlines into plain spaces, so each newline is swapped for a br tag
        // first; a two-newline gap becomes two breaks, one empty line. Because the string is then
        // parsed as HTML, runs of spaces shrink to one, and any angle bracket or ampersand later
        // added to the notice would be read as markup unless escaped.
        textView.setText(Html.fromHtml(gizlilik.replace("\n", "<br>")));


    }

}
