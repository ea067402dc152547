# Packages the app for Robolectric. Arguments: the android-all jar, the androidx.test:monitor AAR.
set -e
res=target/res
mkdir -p target/test-classes/com/android/tools
rm -rf $res && cp -r src/main/res $res
for font in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*; do
  name=${font##*/}; cp $font $res/raw/${name,,}
done
awk 'BEGIN{print "<resources>"} END{print "</resources>"} / class /{type=$5}
  / int /{name=$4; if (type == "style") gsub("_", ".", name); font=name
  if (sub(/.*_fonts_/, "", font)) print "<item type=\"raw\" name=\"" name "\">@raw/" font "</item>"
  print "<public type=\"" type "\" name=\"" name "\" id=\"" ($6 + 0) "\"/>"}' src/main/java/com/jalnenia/mobile/R.java > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res -I $1 -F target/app.apk
cd target/test-classes
echo android_resource_apk=$PWD/../app.apk > com/android/tools/test_config.properties
jar xf $2 classes.jar && jar xf classes.jar && rm classes.jar
